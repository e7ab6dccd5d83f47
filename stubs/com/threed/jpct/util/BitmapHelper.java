// Stand-in for jPCT-AE's util package (not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapHelper {

	public static Bitmap loadImage(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}

	public static Bitmap rescale(Bitmap image, int width, int height) {
		return Bitmap.createScaledBitmap(image, width, height, true);
	}
}
