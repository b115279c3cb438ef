// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/** Moves an entity along x over its seconds. */
public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX,
			final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone) {
		((Entity) pEntity).setX(between(mFromX, mToX, pPercentageDone));
	}
}
