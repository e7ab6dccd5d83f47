// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

public class World {

	final Camera camera = new Camera();

	public void setAmbientLight(int r, int g, int b) {
	}

	public Camera getCamera() {
		return camera;
	}

	public void addObject(Object3D object) {
	}

	public void renderScene(FrameBuffer buffer) {
	}

	public void draw(FrameBuffer buffer) {
	}
}
