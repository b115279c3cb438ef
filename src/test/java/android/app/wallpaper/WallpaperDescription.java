package android.app.wallpaper;

/**
 * Host fix, not game code: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which
 * SDK 35 lacks, so WallpaperManager could not load under the tests without it.
 */
public final class WallpaperDescription {
}
