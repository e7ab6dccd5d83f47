package com.rennolix.lw.flag3d;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * The host's side: keeps the size the home screen suggests, as the system does, since Robolectric's
 * own WallpaperManager answers 0x0.
 */
@Implements(WallpaperManager.class)
public class ShadowSuggestedWallpaperManager extends ShadowWallpaperManager {

	static int desiredWidth, desiredHeight;

	@Implementation
	protected void suggestDesiredDimensions(int width, int height) {
		desiredWidth = width;
		desiredHeight = height;
	}

	@Implementation
	protected int getDesiredMinimumWidth() {
		return desiredWidth;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return desiredHeight;
	}
}
