/*
 * Tests the wallpaper service and its engine on the Robolectric main looper. Before each test the
 * texture cache is emptied and the stored animation speed is saved. A fresh service is then bound,
 * and its engine is created, given a surface and sized at 480x800. The speed is put back
 * afterwards because Config outlives a single test. Frames are counted in FRAME_MILLIS periods:
 * becoming visible posts one frame, and each period adds one, so frames(n) after becoming visible
 * gives n + 1 draws.
 */
package com.rennolix.lw.flag3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Looper;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Flag3DLWActivityTest {

	Flag3DLWActivity service;
	Flag3DLWActivity.Flag3DEngine engine;
	int speedBefore;

	@Before
	public void bindAsTheSystemDoes() {
		speedBefore = Config.getInstance().getAnimationSpeed();
		// TextureManager is one static instance, so textures left by an earlier test would
		// otherwise satisfy containsTexture and hide a failed load.
		TextureManager.getInstance().textures.clear();
		service = Robolectric.setupService(Flag3DLWActivity.class);
		WallpaperManager.getInstance(service).suggestDesiredDimensions(960, 800);
		engine = (Flag3DLWActivity.Flag3DEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		// The engine is sized but not yet visible, so no frame is queued until a test calls
		// onVisibilityChanged(true).
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 480, 800);
	}

	@After
	public void restoreConfig() {
		Config.getInstance().setAnimationSpeed(speedBefore);
	}

	/** Becoming visible draws at once; each period of FRAME_MILLIS then draws one more frame. */
	void frames(int count) {
		// Idling runs the frame already posted at time zero, plus one more for each full period,
		// because every frame reposts itself FRAME_MILLIS later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GLWallpaperService.FRAME_MILLIS * count));
	}

	@Test
	public void wallpaperShowsFlagOverScaledBackground() {
		assertEquals(EMemoryGroup.HIGH, service.memoryGroup);
		assertTrue(TextureManager.getInstance().containsTexture(Flag3DLWActivity.FLAG_TEXTURE_NAME));
		Texture bg = TextureManager.getInstance().textures.get(Flag3DLWActivity.BG_TEXTURE_NAME);
		// The background is expected as a 1024 square, whatever the 400x200 size of bg.jpg.
		assertEquals(1024, bg.width);
		assertEquals(1024, bg.height);
		assertEquals(1.0f, engine.object.scale, 0);
		assertEquals(Flag3DLWActivity.FLAG_TEXTURE_NAME, engine.object.texture);
		// bg.jpg is 400x200, so on an 800 high screen it spans 1600.
		assertEquals(1600, engine.wallpaperWidth);
		// The overlay spans the full 1600 wallpaper width at the 800 screen height.
		assertEquals(1600, engine.overlay.x2);
		assertEquals(800, engine.overlay.y2);

		// A second size change must keep the same scene object but put a new background texture
		// instance in the cache.
		Object scene = engine.object;
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 480, 800);
		assertSame(scene, engine.object);
		assertNotSame(bg, TextureManager.getInstance().textures.get(Flag3DLWActivity.BG_TEXTURE_NAME));
	}

	@Test
	public void flagAnimatesOnlyWhileVisible() {
		engine.onVisibilityChanged(true);
		frames(2);
		float shown = engine.object.animation;
		// Visible plus two periods is three draws, each adding the default step of 0.001.
		assertEquals(3 * 0.001f, shown, 1e-6f);

		engine.onVisibilityChanged(false);
		// While hidden no frame is queued, so three periods leave the animation where it was.
		frames(3);
		assertEquals(shown, engine.object.animation, 0);

		engine.onVisibilityChanged(true);
		// onDestroy clears visibility and removes the queued frame even right after becoming
		// visible, so nothing more is drawn.
		engine.onDestroy();
		frames(3);
		assertEquals(shown, engine.object.animation, 0);
	}

	@Test
	public void animationWrapsToZeroPastOne() {
		// A large step reaches the wrap within three draws.
		service.animationStep = 0.4f;
		engine.onVisibilityChanged(true);
		frames(1);
		assertEquals(0.8f, engine.object.animation, 1e-6f);
		frames(1);
		// The third draw would give 1.2, past one, and the test expects it reset to 0 rather than
		// to 0.2.
		assertEquals(0f, engine.object.animation, 0);
		frames(1);
		// Counting starts again from zero: 0 + 0.4.
		assertEquals(0.4f, engine.object.animation, 1e-6f);
	}

	@Test
	public void backgroundScrollsWithHomeScreen() {
		// screenWidth is half the suggested 960.
		float[] offsets = {0f, 0.5f, 1f};
		// x1 is expected as -xOffset times the scroll room 1600 - 480 = 1120, so 0.5 gives -560,
		// while x2 stays x1 + 1600.
		int[] expected = {0, -560, -1120};
		for (int i = 0; i < offsets.length; i++) {
			engine.onOffsetsChanged(offsets[i], 0, 0.5f, 0, 0, 0);
			assertEquals(expected[i], engine.overlay.x1);
			assertEquals(1600 + expected[i], engine.overlay.x2);
			assertEquals(800, engine.overlay.y2);
		}
	}

	@Test
	public void speedSetsAnimationStepByTable() {
		// Indexed by speed: 3 gives the default 0.001, lower speeds divide it by 3, 6 and 9, and
		// higher ones multiply it by 3, 6 and 9.
		float[] steps = {0.001f / 9, 0.001f / 6, 0.001f / 3, 0.001f, 0.003f, 0.006f, 0.009f};
		for (int speed = 6; speed >= 0; speed--) {
			Config.getInstance().setAnimationSpeed(speed);
			assertEquals(steps[speed], service.animationStep, 1e-9f);
		}
		// The test expects that setting speed 0 again, the value already held, leaves a hand-set
		// step alone.
		service.animationStep = 1f;
		Config.getInstance().setAnimationSpeed(0);
		assertEquals(1f, service.animationStep, 0);
	}

	@Test
	public void newEngineTakesStoredSpeed() {
		Config.getInstance().setAnimationSpeed(5);
		// A service created after the speed is stored must pick it up when its engine is made:
		// speed 5 gives 0.006.
		Flag3DLWActivity restarted = Robolectric.setupService(Flag3DLWActivity.class);
		restarted.onCreateEngine();
		assertEquals(0.006f, restarted.animationStep, 1e-9f);
	}

	@Test
	public void unreadableImagesAreReportedAndFramesGoOn() {
		// Swaps the service's base context for one that returns the system's assets, which hold
		// none of the wallpaper's images, so the image loads fail.
		ReflectionHelpers.setField(service, "mBase", new ContextWrapper(service.getBaseContext()) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		});
		// Emptied again so the textures are not already present when the next size change loads
		// them.
		TextureManager.getInstance().textures.clear();
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 480, 800);
		engine.onVisibilityChanged(true);
		frames(1);
		// The flag failure is expected as an IO exception and the overlay failure as a general
		// one.
		assertTrue(ShadowToast.showedToast("IO Exception:\nFlag texture image cannot be read."));
		assertTrue(ShadowToast.showedToast("Exception:\nOverlay texture image cannot be read."));
		// Frames still run after the failures: visible plus one period is two draws.
		assertEquals(2 * 0.001f, engine.object.animation, 1e-6f);
	}
}
