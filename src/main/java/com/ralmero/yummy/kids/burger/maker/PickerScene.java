/*
 * Builds an AndEngine choice screen. When the child taps one of three items, it stores 1 for
 * burger, 2 for subburger or 3 for sandwich in Settings.burgerSelectedNumber, moves a tick beside
 * that item and reveals the Next button. Pressing Next plays its tile animation; when that
 * animation ends, it asks the activity's scene manager for the second scene. Each sprite gets its
 * own texture atlas, loaded by the engine and kept in myTextures, and every size and position goes
 * through getX and getY, which scale a 960 by 540 design grid to the camera. A pulsing gift sprite
 * is shown and touchable only when Settings.getlocation allows it.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PickerScene extends Scene {
	private ChefActivity cxt;
	float x;
	float y;

	Sprite bg1;
	int myTextureCount;
	/**
	 * Gift scale and its direction, stepped once per frame by the gift's update.
	 */
	private float GiftScale = 1f;
	private boolean GiftGrowing;

	Sprite burger;
	Sprite subburger;
	Sprite sandwich;
	Sprite tick;
	Sprite gift;

	AnimatedSprite NextButton;
	/**
	 * Every atlas made by get_sprite and get_animatd_sprite, in creation order.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;

	public PickerScene(ChefActivity contxt) {
		// Base paths are set before loadres, because the asset names below are relative to them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/scene1/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		this.cxt = contxt;

		myTextures = new ArrayList<BitmapTextureAtlas>();
		// With binding on, the later events of a press go to the area where the press began, so
		// Next still gets its up event if the finger slides off.
		setTouchAreaBindingEnabled(true);

		loadres();
	}

	public void loadres() {

		// Each atlas must be large enough to hold its image placed at 0,0.
		bg1 = new Sprite(0, 0, get_sprite(1024, 1024, "bg-01.png"));
		burger = new Sprite(0, 0, get_sprite(256, 128, "burger-01.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the down action selects; the tick is placed before next so the choice shows
				// at once.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					tick.setVisible(true);
					tick.setPosition(PickerScene.this.getX(400), PickerScene.this.getY(110));
					Settings.burgerSelectedNumber = 1;
					next();
				}
				return true;
			}

		};

		sandwich = new Sprite(0, 0, get_sprite(256, 128, "sandwich-01.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					tick.setPosition(PickerScene.this.getX(400), PickerScene.this.getY(365));
					tick.setVisible(true);

					Settings.burgerSelectedNumber = 3;
					next();

				}
				return true;
			}
		};

		subburger = new Sprite(0, 0, get_sprite(256, 128, "subburger-01.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					tick.setVisible(true);
					tick.setPosition(PickerScene.this.getX(400), PickerScene.this.getY(240));
					Settings.burgerSelectedNumber = 2;
					next();

				}
				return true;
			}
		};

		gift = new Sprite(0, 0, get_sprite(128, 128, "gift.png")) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Prefs.setRating runs on every press, before the link opens through a view
				// intent.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					String url = "http://tracking.example/aff_c?offer_id=10&aff_id=YOUR_AFFILIATE_ID";
					Prefs.setRating();

					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					cxt.startActivity(i);

				}
				return true;
			}

			// Pulses the gift icon between 0.9 and 1.0 scale
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// The step is a fixed 0.01 per frame and ignores pSecondsElapsed, so pulse speed
				// follows the frame rate; from 1.0 the scale shrinks for about 11 frames to just
				// under 0.9, then grows until it passes 1.0.
				if (GiftScale < .9) {
					GiftGrowing = true;

				} else if (GiftScale > 1) {
					GiftGrowing = false;

				}

				if (!GiftGrowing) {
					GiftScale -= .01;

				} else {
					GiftScale += .01;

				}
				setScale(GiftScale);
				super.onManagedUpdate(pSecondsElapsed);
			}

		};

		// Two tiles in one row of a 256 by 128 atlas; tile 0 shows while pressed and tile 1 after
		// release.
		NextButton = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2,
				1, "next.png")) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (Settings.SoundsEnable)
						cxt.clickSound.play();
					setCurrentTileIndex(0);
					// animate(100, false) steps through the tiles at 100 ms each without looping,
					// and the scene changes only when that run ends.
					NextButton.animate(100, false,
							new IAnimationListener() {

								@Override
								public void onAnimationEnd(
										AnimatedSprite pAnimatedSprite) {
									cxt.scnManager.startscene2();

								}
							});

				}
				return true;
			}

		};

		// tick is created last, but the choice handlers only reach it on touch, after loadres has
		// finished.
		tick = new Sprite(0, 0, get_sprite(64, 64, "tick-01.png"));

		setsizepositions();
		addChilds();
	}

	public void setsizepositions() {

		bg1.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		// Each sprite's initial size, taken from its texture region, is treated as design units,
		// e.g. a 256 by 128 image becomes 512 by 256 on a 1920 by 1080 camera.
		burger.setSize(getX(burger.getWidth()), getY(burger.getHeight()));
		gift.setSize(getX(gift.getWidth()), getY(gift.getHeight()));
		sandwich.setSize(getX(sandwich.getWidth()), getY(sandwich.getHeight()));
		subburger.setSize(getX(subburger.getWidth()),
				getY(subburger.getHeight()));
		tick.setSize(getX(tick.getWidth()), getY(tick.getHeight()));
		NextButton.setSize(getX(NextButton.getWidth()),
				getY(NextButton.getHeight()));

		// The tick is not placed here; each choice handler moves it when tapped.
		burger.setPosition(getX(250), getY(70));
		gift.setPosition(getX(3), getY(390));
		sandwich.setPosition(getX(250), getY(325));
		subburger.setPosition(getX(250), getY(205));
		NextButton.setPosition(getX(830), getY(410));

	}

	public void addChilds() {
		// Attach order is draw order, so bg1 goes first and sits behind the rest.
		attachChild(bg1);
		attachChild(burger);
		attachChild(sandwich);
		attachChild(subburger);
		attachChild(tick);
		 attachChild(gift);
		// Gift visibility is settled here from Settings.getlocation, before regtouch, which
		// registers the gift only when visible.
		if (!Settings.getlocation(cxt))
			gift.setVisible(false);
		else if (Settings.getlocation(cxt))
			gift.setVisible(true);

		// The tick and Next stay hidden until a choice is made.
		tick.setVisible(false);
		attachChild(NextButton);
		NextButton.setVisible(false);

		// regtouch must run after the visibility calls above, since it reads them.
		regtouch();
	}

	/**
	 * Registers the three choices always, and the gift and Next only if visible at this moment;
	 * Next is normally registered later by next.
	 */
	public void regtouch() {
		registerTouchArea(burger);
		registerTouchArea(subburger);
		registerTouchArea(sandwich);
		if (gift.isVisible())
			registerTouchArea(gift);
		if (NextButton.isVisible())
			registerTouchArea(NextButton);

	}

	/**
	 * Mirrors regtouch using current visibility, so it matches only while visibility is what it
	 * was at registration.
	 */
	public void unregtouch() {
		unregisterTouchArea(burger);
		unregisterTouchArea(subburger);
		unregisterTouchArea(sandwich);
		if (gift.isVisible())
			unregisterTouchArea(gift);
		if (NextButton.isVisible())
			unregisterTouchArea(NextButton);

	}

	/**
	 * Called by each choice handler; it reveals Next at tile 0 and makes it touchable.
	 */
	public void next() {

		NextButton.setVisible(true);
		registerTouchArea(NextButton);
		NextButton.setCurrentTileIndex(0);

	}

	/**
	 * One atlas per asset: created at the given size, recorded in myTextures, handed to the
	 * engine's texture manager, and filled with the asset at the atlas origin.
	 */
	private TextureRegion get_sprite(int width, int height, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				this.cxt, asset_name, 0, 0);
	}

	/**
	 * Like get_sprite, but splits the image into columns by rows tiles, e.g. 2 by 1 for next.png.
	 */
	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(texture, this.cxt, asset_name, 0, 0,
						columns, rows);
	}

	/**
	 * Design-to-camera mapping that also leaves its step in field x; on a camera 1280 wide,
	 * getX(400) is 400*100/960, about 41.67, then times 12.8, about 533.3, kept as a float.
	 */
	public float getX(float x1) {
		x = (x1 * 100 / 960);
		return (x / 100) * cxt.CAMERA_WIDTH;
	}

	/**
	 * Same for height on a 540 grid: getY(270) on a camera 720 high is 360.
	 */
	public float getY(float y1) {
		y = (y1 * 100 / 540);
		return (y / 100) * cxt.CAMERA_HEIGHT;
	}

	/**
	 * Inside this method, Log still names android.util.Log, because Java keeps class names and
	 * method names apart.
	 */
	public void Log(String tag, String msg) {
		Log.d(tag, msg);

	}

}
