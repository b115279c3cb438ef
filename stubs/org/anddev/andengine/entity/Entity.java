// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Position, scale, rotation, alpha and visibility, with a parent and children. Attaching or
 * detaching calls onAttached or onDetached on the entity concerned. Each update runs the entity's
 * modifiers (a finished one is dropped), its update handlers, then its children.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mAlpha = 1;
	protected boolean mVisible = true;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		mParent = pParent;
	}

	/** An entity that already has a parent is first taken from it. */
	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			pEntity.detachSelf();
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	public void detachChildren() {
		final ArrayList<IEntity> children = new ArrayList<IEntity>(mChildren);
		mChildren.clear();
		for (final IEntity child : children) {
			child.setParent(null);
			child.onDetached();
		}
	}

	@Override
	public boolean detachSelf() {
		return mParent instanceof Entity && ((Entity) mParent).detachChild(this);
	}

	public IEntity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** The point where scaling is centred, in local coordinates. */
	protected float getScaleCenterX() {
		return 0;
	}

	protected float getScaleCenterY() {
		return 0;
	}

	/** A scene point in this entity's own (unscaled) coordinates, through every parent. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		float x = pX;
		float y = pY;
		if (mParent instanceof Entity) {
			final float[] parentLocal = ((Entity) mParent).convertSceneToLocalCoordinates(pX, pY);
			x = parentLocal[0];
			y = parentLocal[1];
		}
		final float centerX = getScaleCenterX();
		final float centerY = getScaleCenterY();
		// Rotation and its centre are stored but play no part in this mapping, so a rotated entity
		// maps points as if it were unrotated; AndEngine's own conversion undoes rotation as well
		// as position and scale.
		return new float[] { (x - mX - centerX) / mScaleX + centerX, (y - mY - centerY) / mScaleY + centerY };
	}
}
