// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {

	public FrameBuffer(GL10 gl, int width, int height) {
	}

	public void clear(RGBColor color) {
	}

	public void display() {
	}

	public void dispose() {
	}
}
