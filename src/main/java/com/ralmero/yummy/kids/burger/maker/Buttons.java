/*
 * Moves an animated button sprite along short straight paths. When a move ends, it sets the tile
 * frame and hands touch and update control back to the owning BurgerDecorationScene.
 * MakerMoveMents picks one of five paths from its direction flags and move number, then builds a
 * PathModifier with a listener. It registers that modifier only when none of its own is already
 * running. Each listener sets the scene's isPathRunning on start, and each finish handler resets
 * and unregisters the modifier and clears this sprite's own flag.
 */
package com.ralmero.yummy.kids.burger.maker;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.anddev.andengine.entity.modifier.PathModifier.Path;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Buttons extends AnimatedSprite {
	/**
	 * Keeps modifiers from stacking: it is set when a path is registered and cleared in every
	 * onPathFinished.
	 */
	boolean isPathRunning = false;
	PathModifier myPathModifier;
	Path myPath;
	BurgerDecorationScene myCxt;

	public Buttons(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, BurgerDecorationScene contxt) {
		super(pX, pY, pTiledTextureRegion);

		myCxt = contxt;
	}

	/**
	 * isLeft picks the group, and within it isUpwards or MovNumber picks the path. Each call
	 * builds a new PathModifier whose duration is myCxt.getX(500).
	 */
	public void MakerMoveMents(boolean isUpwards, boolean isLeft,
			int MovNumber) {

		if (!isLeft) {

			if (isUpwards) {
				// Straight vertical slide from the current position up to y = 0, keeping x.
				myPath = new Path(2).to(getX(), getY()).to(getX(), 0);
				myPathModifier = new PathModifier(myCxt.getX(500), myPath,
						new IPathModifierListener() {

							@Override
							public void onPathStarted(
									PathModifier pPathModifier, IEntity pEntity) {

								myCxt.isPathRunning = true;
							}

							@Override
							public void onPathWaypointStarted(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathWaypointFinished(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathFinished(
									PathModifier pPathModifier, IEntity pEntity) {

								// Reaching the top shows tile 1, turns the scene's touch buttons
								// back on, registers its update handler again and sets OpenBar
								// true and CloseBar false before clearing the scene's path flag.
								myPathModifier.reset();

								unregisterEntityModifier(myPathModifier);
								setCurrentTileIndex(1);
								isPathRunning = false;
								myCxt.registorTouchButtons(true);
								myCxt.registerUpdateHandler(myCxt.Updatehandler);
								myCxt.OpenBar = true;
								myCxt.CloseBar = false;
								myCxt.isPathRunning=false;
							}

						});
				// If a path is already running, the modifier just built is not registered, so this
				// call does not move the sprite.
				if (!isPathRunning) {
					registerEntityModifier(myPathModifier);
					isPathRunning = true;
				}

			} else {
				// Tile 0 is shown at the start, then the sprite slides down by myCxt.getY(100)
				// from wherever it is.
				setCurrentTileIndex(0);
				myPath = new Path(2).to(getX(), getY()).to(this.getX(),
						getY() + myCxt.getY(100));
				myPathModifier = new PathModifier(myCxt.getX(500), myPath,
						new IPathModifierListener() {

							@Override
							public void onPathStarted(
									PathModifier pPathModifier, IEntity pEntity) {

								myCxt.isPathRunning = true;
							}

							@Override
							public void onPathWaypointStarted(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathWaypointFinished(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathFinished(
									PathModifier pPathModifier, IEntity pEntity) {

								// Only this sprite's own flag is cleared here; the scene's
								// isPathRunning, OpenBar and CloseBar keep their values.
								myPathModifier.reset();

								unregisterEntityModifier(myPathModifier);

								isPathRunning = false;
							}

						});
				if (!isPathRunning) {
					registerEntityModifier(myPathModifier);
					isPathRunning = true;
				}

			}

		} else {

			if (MovNumber == 0) {
				// Three waypoints: first across to x = 0 at the current height, then up to the
				// corner (0, 0).
				myPath = new Path(3).to(getX(), getY()).to(0, getY())
						.to(0, 0);
				myPathModifier = new PathModifier(myCxt.getX(500), myPath,
						new IPathModifierListener() {

							@Override
							public void onPathStarted(
									PathModifier pPathModifier, IEntity pEntity) {

								myCxt.isPathRunning = true;
							}

							@Override
							public void onPathWaypointStarted(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathWaypointFinished(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathFinished(
									PathModifier pPathModifier, IEntity pEntity) {

								myPathModifier.reset();

								unregisterEntityModifier(myPathModifier);
								// Same hand-back as the upward path: tile 1, touch buttons on,
								// update handler registered, bar marked open.
								setCurrentTileIndex(1);
								isPathRunning = false;
								myCxt.registorTouchButtons(true);
								myCxt.registerUpdateHandler(myCxt.Updatehandler);
								myCxt.OpenBar = true;
								myCxt.CloseBar = false;
								myCxt.isPathRunning=false;
							}

						});
				if (!isPathRunning) {
					registerEntityModifier(myPathModifier);
					isPathRunning = true;
				}
			} else if (MovNumber == 1) {
				// Horizontal slide to x = myCxt.getX(130) at the current height.
				myPath = new Path(2).to(getX(), getY()).to(
						myCxt.getX(130), getY());
				myPathModifier = new PathModifier(myCxt.getX(500), myPath,
						new IPathModifierListener() {

							@Override
							public void onPathStarted(
									PathModifier pPathModifier, IEntity pEntity) {

								myCxt.isPathRunning = true;
							}

							@Override
							public void onPathWaypointStarted(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathWaypointFinished(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathFinished(
									PathModifier pPathModifier, IEntity pEntity) {

								myPathModifier.reset();

								unregisterEntityModifier(myPathModifier);
								// Ends on tile 0 and returns touch and update control to the
								// scene. Unlike MovNumber 0, it leaves OpenBar, CloseBar and the
								// scene's isPathRunning unchanged.
								setCurrentTileIndex(0);
								isPathRunning = false;
								myCxt.registorTouchButtons(true);
								myCxt.registerUpdateHandler(myCxt.Updatehandler);
								

							}

						});
				if (!isPathRunning) {
					registerEntityModifier(myPathModifier);
					isPathRunning = true;
				}
			} else {
				// Any MovNumber other than 0 or 1 repeats the same downward slide by
				// myCxt.getY(100) used when isLeft and isUpwards are both false.
				setCurrentTileIndex(0);
				myPath = new Path(2).to(getX(), getY()).to(this.getX(),
						getY() + myCxt.getY(100));
				myPathModifier = new PathModifier(myCxt.getX(500), myPath,
						new IPathModifierListener() {

							@Override
							public void onPathStarted(
									PathModifier pPathModifier, IEntity pEntity) {

								myCxt.isPathRunning = true;
							}

							@Override
							public void onPathWaypointStarted(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathWaypointFinished(
									PathModifier pPathModifier,
									IEntity pEntity, int pWaypointIndex) {

							}

							@Override
							public void onPathFinished(
									PathModifier pPathModifier, IEntity pEntity) {

								myPathModifier.reset();

								unregisterEntityModifier(myPathModifier);
								isPathRunning = false;
							}

						});
				if (!isPathRunning) {
					registerEntityModifier(myPathModifier);
					isPathRunning = true;
				}

			}

		}

	}

}
