// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.audio.music;

/** Keeps the playing, paused and looping state of a piece of music; makes no sound. */
public class Music {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;

	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			play();
		}
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}
