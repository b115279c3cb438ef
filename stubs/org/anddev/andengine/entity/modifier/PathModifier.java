// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/**
 * Moves an entity along a path of waypoints. The first argument is read as the speed along the
 * path, in pixels a second. The listener hears the start, each waypoint and the end; reset rewinds
 * the modifier without moving the entity.
 */
public class PathModifier implements IEntityModifier {
	/** Waypoints added one after the other with to(x, y). */
	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mIndex;

		public Path(final int pLength) {
			mCoordinatesX = new float[pLength];
			mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			mCoordinatesX[mIndex] = pX;
			mCoordinatesY[mIndex] = pY;
			mIndex++;
			return this;
		}

		int getSize() {
			return mIndex;
		}

		float getSegmentLength(final int pSegment) {
			final float dx = mCoordinatesX[pSegment + 1] - mCoordinatesX[pSegment];
			final float dy = mCoordinatesY[pSegment + 1] - mCoordinatesY[pSegment];
			return (float) Math.sqrt(dx * dx + dy * dy);
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}

	private final float mSpeed;
	private final Path mPath;
	private final IPathModifierListener mListener;
	private boolean mStarted;
	private boolean mFinished;
	private int mSegment;
	private boolean mSegmentStarted;
	private float mSegmentDistance;

	public PathModifier(final float pSpeed, final Path pPath, final IPathModifierListener pListener) {
		mSpeed = pSpeed;
		mPath = pPath;
		mListener = pListener;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return;
		}
		final Entity entity = (Entity) pEntity;
		if (!mStarted) {
			mStarted = true;
			mListener.onPathStarted(this, pEntity);
		}
		float distance = pSecondsElapsed * mSpeed;
		while (mSegment < mPath.getSize() - 1) {
			if (!mSegmentStarted) {
				mSegmentStarted = true;
				mSegmentDistance = 0;
				mListener.onPathWaypointStarted(this, pEntity, mSegment);
			}
			final float length = mPath.getSegmentLength(mSegment);
			final float[] xs = mPath.mCoordinatesX;
			final float[] ys = mPath.mCoordinatesY;
			if (mSegmentDistance + distance < length) {
				mSegmentDistance += distance;
				final float part = mSegmentDistance / length;
				entity.setPosition(xs[mSegment] + (xs[mSegment + 1] - xs[mSegment]) * part,
						ys[mSegment] + (ys[mSegment + 1] - ys[mSegment]) * part);
				return;
			}
			distance -= length - mSegmentDistance;
			entity.setPosition(xs[mSegment + 1], ys[mSegment + 1]);
			mSegmentStarted = false;
			mListener.onPathWaypointFinished(this, pEntity, mSegment);
			mSegment++;
		}
		mFinished = true;
		mListener.onPathFinished(this, pEntity);
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
		mSegment = 0;
		mSegmentStarted = false;
		mSegmentDistance = 0;
	}
}
