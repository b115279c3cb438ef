// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.entity;

/** A node of the scene tree. */
public interface IEntity {
	float getX();

	float getY();

	boolean isVisible();

	void setVisible(boolean pVisible);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pParent);

	boolean detachSelf();

	void onAttached();

	void onDetached();

	void onUpdate(float pSecondsElapsed);
}
