// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs for its seconds, setting a value from 0 to 1 of the way, and tells its listener. */
public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	protected abstract void onSetValue(IEntity pEntity, float pPercentageDone);

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
		}
		mSecondsElapsed += pSecondsElapsed;
		final float percentageDone = mDuration <= 0 ? 1 : Math.min(1, mSecondsElapsed / mDuration);
		onSetValue(pEntity, percentageDone);
		if (percentageDone >= 1) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pEntity);
			}
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	protected static float between(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
