// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A sprite that shows one tile of a tiled region at a time. An animation steps through every tile
 * at the given milliseconds a frame, looping, or a given number of plays; after the last play it
 * stays on the last tile and tells its listener.
 */
public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private static final int LOOP_CONTINUOUS = -1;

	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long mFrameMillis;
	private int mPlays;
	private float mAnimationMillis;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		mTiledTextureRegion = pTiledTextureRegion;
		mWidth = pTiledTextureRegion.getTileWidth();
		mHeight = pTiledTextureRegion.getTileHeight();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	public AnimatedSprite animate(final long pFrameMillis) {
		return animate(pFrameMillis, LOOP_CONTINUOUS, null);
	}

	public AnimatedSprite animate(final long pFrameMillis, final boolean pLoop) {
		return animate(pFrameMillis, pLoop, null);
	}

	public AnimatedSprite animate(final long pFrameMillis, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		return animate(pFrameMillis, pLoop ? LOOP_CONTINUOUS : 1, pAnimationListener);
	}

	/** Plays every tile pLoopCount times, then tells the listener. */
	public AnimatedSprite animate(final long pFrameMillis, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		mFrameMillis = pFrameMillis;
		mPlays = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationMillis = 0;
		mCurrentTileIndex = 0;
		mAnimationRunning = true;
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationMillis += pSecondsElapsed * 1000;
			final int tileCount = mTiledTextureRegion.getTileCount();
			final long frame = (long) (mAnimationMillis / mFrameMillis);
			if (mPlays != LOOP_CONTINUOUS && frame >= (long) tileCount * mPlays) {
				mCurrentTileIndex = tileCount - 1;
				mAnimationRunning = false;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationEnd(this);
				}
			} else {
				mCurrentTileIndex = (int) (frame % tileCount);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
