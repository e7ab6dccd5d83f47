// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

public class Object3D {

	public final float scale;
	public float animation;
	public String texture;

	public Object3D(float scale) {
		this.scale = scale;
	}

	public void rotateX(float angle) {
	}

	public void setTransparency(int transparency) {
	}

	public void setTexture(String name) {
		texture = name;
	}

	public void strip() {
	}

	public void build() {
	}

	public SimpleVector getTransformedCenter() {
		return new SimpleVector();
	}

	public void translate(float x, float y, float z) {
	}

	public void animate(float index) {
		animation = index;
	}
}
