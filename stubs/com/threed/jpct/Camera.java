// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

public class Camera {

	public void moveCamera(int mode, float speed) {
	}

	public void lookAt(SimpleVector target) {
	}
}
