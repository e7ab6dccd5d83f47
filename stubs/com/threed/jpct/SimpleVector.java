// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

public class SimpleVector {

	public float x, y, z;

	public void set(SimpleVector v) {
		x = v.x;
		y = v.y;
		z = v.z;
	}
}
