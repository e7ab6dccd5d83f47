/*
 * Runs a live wallpaper that draws an animated, textured flag mesh over a background image, using
 * jPCT on OpenGL ES. The service sorts the available heap into a memory group once, when it is
 * constructed. That group picks the model detail, the background texture size and the base
 * animation step. Each engine registers a listener on Config so that the shared animationStep
 * follows the speed setting, and the renderer advances the mesh animation by that step on every
 * frame. Textures and the scene are built when the surface changes, and home-screen scroll offsets
 * slide the background overlay.
 */
package com.rennolix.lw.flag3d;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;
import com.threed.jpct.util.MemoryHelper;
import com.threed.jpct.util.Overlay;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Flag3DLWActivity extends GLWallpaperService {

	static final String FLAG_MD2_HIGH_FILE_NAME="bayrak_anm_uv.md2";
	static final String FLAG_MD2_LOW_FILE_NAME="bayrak_anm_uv3.md2";
	
	static final String FLAG_TEXTURE_FILE_NAME="flag.png";
	
	static final String BG_TEXTURE_FILE_NAME="bg.jpg";
	
	static final String FLAG_TEXTURE_NAME = "flag_texture";
	static final String BG_TEXTURE_NAME = "bg_texture";

	
	final EMemoryGroup memoryGroup;
	/**
	 * Fraction of the animation cycle to advance per frame. It is a field of the service, so every
	 * engine's renderer reads the same value.
	 */
	float animationStep;
	
	/**
	 * Heap limits: up to 16 MB is LOW, up to 64 MB is MEDIUM and anything larger is HIGH. For
	 * example, a 48 MB heap gives MEDIUM.
	 */
	public Flag3DLWActivity(){
		Runtime rt = Runtime.getRuntime();
        long maxMemory = rt.maxMemory();
        if (maxMemory <= 0x1000000L/*16MB*/) {
        	memoryGroup = EMemoryGroup.LOW;
        } else if (maxMemory <= 0x4000000L/*64MB*/) {
        	memoryGroup = EMemoryGroup.MEDIUM;
        }else{
        	memoryGroup = EMemoryGroup.HIGH;
        }
	}
	
	
	@Override
    public WallpaperService.Engine onCreateEngine() {
		Logger.setLogLevel(0);
		if(memoryGroup != EMemoryGroup.HIGH){
    		animationStep = 0.002f;
    	}else{
    		animationStep = 0.001f;
    	}
		Flag3DEngine flag3dEngine = new Flag3DEngine();
		flag3dEngine.configListener = new Config.IConfigListener() {
			
			@Override
			public void onAnimationSpeedValueChanged(int speedInt) {
				float speed = 0;
				
				if(memoryGroup != EMemoryGroup.HIGH){
		    		speed = 0.002f;
		    	}else{
		    		speed = 0.001f;
		    	}
				// Levels below 3 divide the base step by (3-level)*3, and levels above 3 multiply
				// it by (level-3)*3. With the HIGH base of 0.001, level 1 gives 0.001/6 ≈ 0.000167
				// and level 5 gives 0.006. A value outside 0..6 leaves the step unchanged.
				switch (speedInt) {
					case 0:	animationStep = (speed / ((3-speedInt) * 3)); //Too slow
						return;
					case 1:	animationStep = (speed / ((3-speedInt) * 3)); //VerySlow
						return;
					case 2:	animationStep = (speed / ((3-speedInt) * 3)); //Slow
						return;
					case 3:	animationStep = speed; //Normal
						return;
					case 4:	animationStep = (speedInt - 3)*speed*3; //Fast
						return;
					case 5:	animationStep = (speedInt - 3)*speed*3; //vary fast
						return;
					case 6:	animationStep = (speedInt - 3)*speed*3; //too fast
						return;
				}
				
			}
		};
		// The listener is stored on the engine so that onDestroy can remove this same instance
		// later.
		Config.getInstance().addConfigListener(flag3dEngine.configListener);
		// A new engine starts at the stored speed, not at normal.
		flag3dEngine.configListener.onAnimationSpeedValueChanged(Config.getInstance().getAnimationSpeed());
		return flag3dEngine;
	}
	
	/**
	 * Bound to the main looper so that toasts raised from the GL thread are shown on the UI
	 * thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	
	class Flag3DEngine extends GLEngine {
		
		Light light;
		Object3D object;
		World world;
		int fps;
		int wallpaperWidth;
		Overlay overlay;
		RGBColor back;
		FrameBuffer frameBuffer;
		Config.IConfigListener configListener;
		static final float TO_RADIANS = 0.01745329252f;
		/**
		 * Half of the desired minimum wallpaper width is taken as the visible screen width. Both
		 * values are captured when the engine is constructed.
		 */
		final int	screenWidth = Flag3DLWActivity.this.getWallpaperDesiredMinimumWidth()/2;
		final int	 screenHeight = Flag3DLWActivity.this.getWallpaperDesiredMinimumHeight();

		class WallpaperRenderer implements GLWallpaperService.Renderer {

			long time = System.currentTimeMillis();
			private float animValue=0;

			@Override
			public void onDrawFrame(GL10 gl) {
				// animValue wraps to 0 once it passes 1.0, so with a step of 0.001 one full cycle
				// takes about 1000 frames.
				animValue +=animationStep;
        		if(animValue >1.0f)
        			animValue = 0;
        		
				object.animate(animValue);
				frameBuffer.clear(back);
				world.renderScene(frameBuffer);
				world.draw(frameBuffer);
				frameBuffer.display();
				// fps counts only the frames in the current one-second window and is reset at each
				// mark.
				if (System.currentTimeMillis() - time >= 1000) {
					fps = 0;
					time = System.currentTimeMillis();
				}
				fps++;
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int w, int h) {
				Logger.log("Renderer > onSurfaceChanged");
				// onSurfaceChanged can run more than once, so the old frame buffer is disposed
				// before a new one sized w by h replaces it.
				if (frameBuffer != null) {
					frameBuffer.dispose();
				}
				frameBuffer = new FrameBuffer(gl, w, h);
	
				// The flag texture goes into the shared TextureManager only once, and later
				// surfaces reuse it.
				if (!TextureManager.getInstance().containsTexture(FLAG_TEXTURE_NAME)) {
	
					try {
						Texture flagTexture = new Texture(getAssets().open(FLAG_TEXTURE_FILE_NAME),true);
						TextureManager.getInstance().addTexture(FLAG_TEXTURE_NAME, flagTexture);
					} catch (IOException exp) {
						toast("IO Exception:\nFlag texture image cannot be read.");
					}
				}
				// LOW devices skip the background entirely, so no overlay is created and
				// onOffsetsChanged does nothing.
				if(memoryGroup != EMemoryGroup.LOW){
					try{
						Bitmap  bitmap = BitmapHelper.loadImage(getAssets().open(BG_TEXTURE_FILE_NAME));
						// Scales the image width to the screen height while keeping its aspect
						// ratio. For example, a 2000×1000 image on an 800-pixel-tall screen gives
						// 1600.
						wallpaperWidth = bitmap.getWidth()*screenHeight/bitmap.getHeight();
						int tSize;
						
						if(memoryGroup!=EMemoryGroup.HIGH){
							tSize=512;
						}else{
							tSize=1024;
						}
			            
						Texture bgTexture = new Texture(BitmapHelper.rescale(bitmap, tSize, tSize));
						
						// The background texture is rebuilt on every surface change and replaces
						// any earlier texture stored under the same name.
						if (!TextureManager.getInstance().containsTexture(BG_TEXTURE_NAME)) {
							TextureManager.getInstance().addTexture(BG_TEXTURE_NAME, bgTexture);
						}else{
							TextureManager.getInstance().replaceTexture(BG_TEXTURE_NAME, bgTexture);
						}
					}catch (Exception exp) {
						toast("Exception:\nOverlay texture image cannot be read.");
					}
				}
	
				// The world, model, camera and light are built only on the first surface change.
				// Later changes keep them as they are.
				if (object == null) {
					world = new World();
					world.setAmbientLight(20, 20, 20);
					light = new Light(world);
					light.setIntensity(250, 250, 250);
	
					try {
	
						if(memoryGroup != EMemoryGroup.HIGH){
							object = Loader.loadMD2(getAssets().open(FLAG_MD2_LOW_FILE_NAME), 0.5f);
						}else{
							object = Loader.loadMD2(getAssets().open(FLAG_MD2_HIGH_FILE_NAME), 1.0f);
						}

						object.rotateX(-(float) Math.PI / 6);
	
						object.setTransparency(50);
	
						object.setTexture(FLAG_TEXTURE_NAME);
						object.strip();
						object.build();
	
						world.addObject(object);
					} catch (IOException exp) {
						toast("IO Exception:\nModel file cannot be read.");
					}
					Camera c = world.getCamera();
	
					c.moveCamera(2, 9);
					c.lookAt(object.getTransformedCenter());
					// The move comes after lookAt, so the camera keeps aiming at the flag's
					// earlier centre while the flag is shifted by -1 on y.
					object.translate(0, -1, 0);
	
					// The light sits 100 units off the flag's centre on both y and z.
					SimpleVector so = new SimpleVector();
					so.set(object.getTransformedCenter());
					so.y -= 100;
					so.z -= 100;
					light.setPosition(so);
					if(memoryGroup != EMemoryGroup.LOW){
						// The overlay starts at the left edge, spans the scaled image width and
						// the full screen height, and is placed at depth 20.
						overlay = new Overlay(world, 0, 0, wallpaperWidth, screenHeight, BG_TEXTURE_NAME);
						overlay.setDepth(20);
					}
					MemoryHelper.compact();
				}
			}

			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				Logger.log("Renderer > onSurfaceCreated");
			}

		}
		Flag3DEngine() {
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			Logger.log("Engine > onCreate");
			back = new RGBColor(0, 0, 0);
			setRenderer(new WallpaperRenderer());
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Removing the listener stops Config from holding and updating this engine after it is
			// destroyed.
			Config.getInstance().removeConfigListener(configListener);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,float xOffsetStep, float yOffsetStep, int xPixelOffset,int yPixelOffset) {
			if (overlay != null) {
				// posX slides from 0 at xOffset 0 to screenWidth-wallpaperWidth at xOffset 1. For
				// example, a 540-pixel screen, a 1600-pixel image and an offset of 0.5 give -530,
				// so the image scrolls left as the home screen pans.
				int posX = (int) ((screenWidth-wallpaperWidth)*xOffset);
				overlay.setNewCoordinates(posX,0, wallpaperWidth+posX, screenHeight);
			}
		}
	}
	
	/**
	 * Posts the message to the main thread, where it is printed to standard output and shown as a
	 * short toast.
	 */
	private void toast(final String t) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				System.out.println(t);
				Toast.makeText(Flag3DLWActivity.this, t, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
}
