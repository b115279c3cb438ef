// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Opens sounds from the assets under a base path; a missing file fails with IOException. */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
