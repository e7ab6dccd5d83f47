// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

import java.io.InputStream;

public class Loader {

	public static Object3D loadMD2(InputStream is, float scale) {
		return new Object3D(scale);
	}
}
