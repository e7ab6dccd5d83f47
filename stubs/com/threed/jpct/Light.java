// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

public class Light {

	public Light(World world) {
	}

	public void setIntensity(float r, float g, float b) {
	}

	public void setPosition(SimpleVector position) {
	}
}
