// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.anddev.andengine.entity.Entity;

/**
 * Attached to a scene, it writes a PNG of the asked size to the asked path on the next frame and
 * calls back, or calls the failure callback when the file can't be written. Nothing is rendered,
 * so the picture is one opaque colour.
 */
public class ScreenCapture extends Entity {
	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}

	private int mWidth;
	private int mHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath,
			final IScreenCaptureCallback pScreenCaptureCallback) {
		mWidth = pCaptureWidth;
		mHeight = pCaptureHeight;
		mFilePath = pFilePath;
		mCallback = pScreenCaptureCallback;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mCallback != null) {
			final IScreenCaptureCallback callback = mCallback;
			final String filePath = mFilePath;
			mCallback = null;
			final Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.WHITE);
			IOException failure = null;
			try (OutputStream out = new FileOutputStream(filePath)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (final IOException e) {
				failure = e;
			}
			if (failure == null) {
				callback.onScreenCaptured(filePath);
			} else {
				callback.onScreenCaptureFailed(filePath, failure);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
