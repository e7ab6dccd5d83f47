/*
 * Plays the part of the wallpaper host and prints what it sees rather than asserting anything. The
 * engine gets its create, surface-created and surface-changed calls in that order before it is
 * made visible. It is then advanced by frame periods on the main looper, scrolled and hidden.
 * After that the settings screen is opened, and its window is drawn to target/settings.png.
 */
package com.rennolix.lw.flag3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennolix.lw.flag3d.in.R;
import com.threed.jpct.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the wallpaper picker's part (binds the service, gives its engine a sized surface,
 * shows and scrolls it), then opens the settings screen, and prints what it sees.
 * Run with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

	@Test
	public void run() throws Exception {
		// setupService creates the service and runs its onCreate before the engine is asked for.
		Flag3DLWActivity service = Robolectric.setupService(Flag3DLWActivity.class);
		WallpaperManager.getInstance(service).suggestDesiredDimensions(960, 800);
		Flag3DLWActivity.Flag3DEngine engine = (Flag3DLWActivity.Flag3DEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		// The surface is sized only after it is created; frames run only once the engine is both
		// sized and visible.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 480, 800);
		System.out.println("memory group: " + service.memoryGroup);
		System.out.println("textures: " + TextureManager.getInstance().textures.keySet());
		System.out.println("wallpaperWidth: " + engine.wallpaperWidth + ", screen " + engine.screenWidth + "x" + engine.screenHeight);
		// The frame posted here runs on the next looper idle, so the first print already reflects
		// two draws.
		engine.onVisibilityChanged(true);
		for (int i = 1; i <= 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GLWallpaperService.FRAME_MILLIS));
			System.out.println("after " + i * GLWallpaperService.FRAME_MILLIS + " ms: animation " + engine.object.animation);
		}
		for (float x : new float[] {0f, 0.5f, 1f}) {
			// An xStep of 0.5 gives three home pages, with offsets 0 and 1 the outer ones.
			engine.onOffsetsChanged(x, 0, 0.5f, 0, 0, 0);
			System.out.println("xOffset " + x + ": overlay x " + engine.overlay.x1 + " to " + engine.overlay.x2);
		}
		// Hiding removes the queued frame, so nothing draws while the settings screen is examined.
		engine.onVisibilityChanged(false);

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ListView list = settings.findViewById(R.id.mainListView);
		for (int i = 0; i < list.getCount(); i++)
			System.out.println("settings entry " + i + ": " + list.getItemAtPosition(i));
		System.out.println("speed: " + ((TextView) settings.findViewById(R.id.seekValueName)).getText());
		View screen = settings.getWindow().getDecorView();
		// The bitmap holds real pixels only because the class runs in the NATIVE graphics mode.
		// For PNG the quality value of 100 is ignored.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/settings.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("settings screen: target/settings.png");
	}
}
