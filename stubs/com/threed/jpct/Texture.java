// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class Texture {

	public final int width;
	public final int height;

	public Texture(Bitmap image) {
		width = image.getWidth();
		height = image.getHeight();
	}

	public Texture(InputStream is, boolean useAlpha) {
		this(BitmapFactory.decodeStream(is));
	}
}
