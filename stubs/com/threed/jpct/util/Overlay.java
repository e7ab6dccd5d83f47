// Stand-in for jPCT-AE's util package (not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct.util;

import com.threed.jpct.World;

public class Overlay {

	public int x1, y1, x2, y2;

	public Overlay(World world, int x1, int y1, int x2, int y2, String texture) {
		setNewCoordinates(x1, y1, x2, y2);
	}

	public void setDepth(float depth) {
	}

	public void setNewCoordinates(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
}
