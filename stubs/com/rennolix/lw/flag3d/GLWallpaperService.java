// Small replacement of the outside GLWallpaperService library: hands the engine's surface events to its
// renderer and runs frames on the main looper while visible. There is no GL device here: no EGL, and
// the renderer is handed no GL context.
package com.rennolix.lw.flag3d;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

	static final long FRAME_MILLIS = 16;

	public interface Renderer extends GLSurfaceView.Renderer {
	}

	public class GLEngine extends Engine {

		final Handler frameHandler = new Handler(Looper.getMainLooper());
		Renderer renderer;
		boolean visible;
		boolean sized;

		final Runnable frame = new Runnable() {
			@Override
			public void run() {
				renderer.onDrawFrame(null);
				frameHandler.postDelayed(this, FRAME_MILLIS);
			}
		};

		public void setRenderer(Renderer renderer) {
			this.renderer = renderer;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			renderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			renderer.onSurfaceChanged(null, width, height);
			sized = true;
			schedule();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			sized = false;
			schedule();
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			schedule();
		}

		@Override
		public void onDestroy() {
			visible = false;
			schedule();
			super.onDestroy();
		}

		void schedule() {
			frameHandler.removeCallbacks(frame);
			if (visible && sized)
				frameHandler.post(frame);
		}
	}
}
