// Robolectric 4.18.1's ShadowWallpaperManager names this class, which android-all 15 lacks: without it
// any WallpaperManager call fails with NoClassDefFoundError. Host side only.
package android.app.wallpaper;

public class WallpaperDescription {
}
