/*
 * Builds the burger frying scene, where one to three patties, up to the count in
 * Settings.numberOfMeatAdded, are tapped in turn. Each tap moves a raw patty onto the pan and
 * cross-fades it into its cooked sprite. After a timer, smoke and sound play, and the cooked patty
 * can be tapped onto a plate. After the last patty, a next button appears that opens
 * BurgerDecorationActivity. The constructor loads the fixed art, and loadItems builds the patties
 * later from the chosen meat numbers. curent_m and ChefActivity.dia_present decide which single
 * touch area is live, so regtouchs and unregtouchs can turn input off and on around a dialog.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.content.Intent;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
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

public class CookingScene2 extends Scene {
	private ChefActivity cxt;
	AnimatedSprite hand;
	AnimatedSprite NextButton;
	Sprite patty1, patty2, patty3, patty1_c, patty2_c, patty3_c, plate, plate2,
	 bg, button, pan, flame;
	AnimatedSprite smoke;

	TimerHandler smoketimer;
   
	float x, y;

	 int myTextureCount;
	 int ch = 10, patty1tap = 0, patty2tap = 0, patty3tap = 0;
	 
	float x1 = 0, x2 = 0, x3 = 0, y1 = 0, y2 = 0, y3 = 0;
	 
	 /**
	  * Names the touch area that should be active now, so regtouchs can restore it after a dialog.
	  * It is only ever set to literal names assigned in this class, or null while a patty fries.
	  */
	 String curent_m;
	 /**
	  * Subfolder under gfx/scene5/ that holds the patty images; loadItems sets it.
	  */
	 String basepath;
	 /**
	  * Every atlas made by get_sprite or get_animatd_sprite is added here after being loaded into
	  * the engine's texture manager.
	  */
	 ArrayList<BitmapTextureAtlas> myTextures;
	 
	 public CookingScene2(ChefActivity contxt) {
			
			// These base paths must be set before loadres, because asset names such as
			// "scene5/bg-01.png" resolve relative to gfx/. loadItems later changes the texture
			// path, so the fixed art has to be loaded first.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			SoundFactory.setAssetBasePath("mfx/");
			FontFactory.setAssetBasePath("fonts/");
			this.cxt = contxt;
			this.myTextures = new ArrayList<BitmapTextureAtlas>();
			// With binding on, the later events of a touch that began on an area go to that same
			// area, so a patty still gets its ACTION_UP.
			setTouchAreaBindingEnabled(true);
			loadres();
		}
	 
	 /**
	  * Each atlas size passed in must be large enough to hold its image, since every region is
	  * placed at 0,0 of its own atlas.
	  */
	 public void loadres() {

			bg = new Sprite(0, 0, get_sprite(1024, 1024, "scene5/bg-01.png"));
			plate = new Sprite(0, 0, get_sprite(256, 64, "scene5/plate-01.png"));
			plate2 = new Sprite(0, 0, get_sprite(256, 64, "scene5/plate-01.png"));
			pan = new Sprite(0, 0, get_sprite(512, 128, "scene5/pan-01.png"));
			button = new Sprite(0, 0, get_sprite(64, 64, "scene5/button-01.png"));
			
			// Tile 0 is the normal look and tile 1 the pressed look. On release it logs the event,
			// starts the decoration activity and finishes the current one.
			NextButton = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1, "scene5/next.png")) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if (Settings.SoundsEnable) {
							cxt.clickSound.play();
						}
						NextButton.setCurrentTileIndex(1);
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						FlurryAgent.logEvent("decoration", true);
						NextButton.setCurrentTileIndex(0);
						Intent i = new Intent(cxt, BurgerDecorationActivity.class);
						cxt.startActivity(i);
						cxt.finish();
					}
					return true;
				}
			};
			
			 hand = new AnimatedSprite(0, 0, get_animatd_sprite(512, 256, 2, 1, "scene4/hand1.png"));
			
			flame = new Sprite(0, 0, get_sprite(256, 64, "scene5/fire.png"));
			smoke = new AnimatedSprite(0, 0, get_animatd_sprite(512, 128, 4, 1, "scene5/smoke.png"));

			setsizepositions();
			addChilds();
		}
	 
	 /**
	  * Every sprite keeps its native texture size, scaled by getX/getY to the camera. For example,
	  * the 64-pixel button on a 1920-wide camera becomes 128 wide.
	  */
	 public void setsizepositions() {
			bg.setSize(cxt.CAMERA_WIDTH,
					cxt.CAMERA_HEIGHT);

			button.setSize(getX(button.getWidth()), getY(button.getHeight()));
			plate.setSize(getX(plate.getWidth()), getY(plate.getHeight()));
			plate2.setSize(getX(plate2.getWidth()), getY(plate2.getHeight()));
			pan.setSize(getX(pan.getWidth()), getY(pan.getHeight()));
			smoke.setSize(getX(smoke.getWidth()), getY(smoke.getHeight()));
			flame.setSize(getX(flame.getWidth()), getY(flame.getHeight()));

			button.setPosition(getX(250), getY(370));
			button.setRotation(10);
			// The rotation centre is set after setSize, so it sits at the middle of the scaled
			// button.
			button.setRotationCenter(button.getWidth() / 2, button.getHeight() / 2);
			NextButton.setSize(getX(NextButton.getWidth()),
					getY(NextButton.getHeight()));

			NextButton.setPosition(getX(830), getY(410));

			plate.setPosition(getX(735), getY(295));
			plate2.setPosition(getX(-25), getY(295));
			pan.setPosition(getX(270), getY(240));
			flame.setPosition(getX(350), getY(290));

			smoke.setPosition(getX(335), getY(160));
			// The hand is halved before scaling, so it shows at half its tile size.
			hand.setSize(getX(hand.getWidth() / 2), getY(hand.getHeight() / 2));
			hand.setPosition(getX(800), getY(290));

		}
	 
	 /**
	  * Attach order sets draw order, so flame is drawn under pan and smoke over it. The hand is
	  * attached only at the end of loadItems, which draws it above the patties. The next button
	  * starts hidden and gets no touch area until next() runs.
	  */
	 public void addChilds() {

			attachChild(bg);
			attachChild(button);
			attachChild(plate);
			attachChild(plate2);
			attachChild(flame);
			attachChild(pan);
			attachChild(smoke);
			hand.setVisible(true);
			hand.animate(300);
			smoke.setVisible(false);
			attachChild(NextButton);
			NextButton.setVisible(false);

		}
	 
	
	/**
	 * Gives each image its own bilinear atlas; animated sprites use the premultiplied-alpha
	 * variant below and are split into columns by rows tiles.
	 */
	private TextureRegion get_sprite(int width, int height, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				cxt, asset_name, 0, 0);
	}

	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				texture, cxt, asset_name, 0, 0, columns, rows);
	}
	
	/**
	 * Runs when the final patty is plated, which makes the button both visible and touchable.
	 */
	public void next() {
		NextButton.setVisible(true);
		registerTouchArea(NextButton);
		NextButton.setCurrentTileIndex(0);
	}
	
	/**
	 * Builds the raw patty and its cooked counterpart. Tapping the raw one puts it on the pan,
	 * fades it from 1 to 0 over 5 seconds while the cooked sprite fades from 0 to 1, and starts a
	 * 3-second timer. The timer shows smoke, moves the hand to the pan, detaches the raw sprite
	 * and arms the cooked one. Tapping the cooked patty moves it to the left plate and arms the
	 * next raw patty or the next button.
	 */
	public void patty1() {
		patty1_c = new Sprite(0, 0, get_sprite(128, 64,
				Settings.meat1SelectedNumber + "a" + ".png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					hand.setVisible(false);

					smoke.setVisible(false);
					patty1_c.setPosition(CookingScene2.this.getX(60), CookingScene2.this.getY(290));
					unregisterTouchArea(patty1_c);
					// A count above 1 means loadItems created patty2 under the same condition, so
					// it is safe to register here.
					if (Settings.numberOfMeatAdded > 1) {
						hand.setVisible(true);
						hand.setPosition(CookingScene2.this.getX(800), CookingScene2.this.getY(295));
						// While a dialog is open, registration is skipped, but curent_m is still
						// set, so regtouchs restores this area when the dialog closes.
						if(!ChefActivity.dia_present)
						registerTouchArea(patty2);
						curent_m = "patty2";

					} else if (Settings.numberOfMeatAdded == 1) {
						next();
					}

				}
				return true;
			}

		};

		patty1 = new Sprite(0, 0, get_sprite(128, 64,
				Settings.meat1SelectedNumber + ".png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					hand.setVisible(false);
					patty1.setPosition(CookingScene2.this.getX(400), CookingScene2.this.getY(270));
					unregisterTouchArea(patty1);
					// Null while frying, so a dialog closing mid-fry re-arms no patty.
					curent_m = null;
					patty1_c.setVisible(true);
					patty1_c.setAlpha(0.0f);
					patty1_c.setPosition(CookingScene2.this.getX(400), CookingScene2.this.getY(270));

					patty1.registerEntityModifier(new AlphaModifier(
							5, 1, 0));
					patty1_c.registerEntityModifier(new AlphaModifier(5,
							0, 1));
					// The timer is one-shot (false) and fires after 3 seconds, before the 5-second
					// fade ends.
					cxt.myEngine.registerUpdateHandler(smoketimer = new TimerHandler(3,
							false, new ITimerCallback() {

								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									smoke.setVisible(true);
									smoke.setPosition(CookingScene2.this.getX(400), CookingScene2.this.getY(200));
									smoke.animate(400);
									if (Settings.SoundsEnable) {
										cxt.frying_sound.play();
									}
									hand.setVisible(true);
									hand.setPosition(CookingScene2.this.getX(414), CookingScene2.this.getY(295));
									CookingScene2.this.detachChild(patty1);
									if(!ChefActivity.dia_present)
									registerTouchArea(patty1_c);
									curent_m = "patty1_c";
								}
							}));

				}
				return true;
			}

		};

	}

	public void patty2() {
		patty2_c = new Sprite(0, 0, get_sprite(128, 64, Settings.meat2SelectedNumber + "a" + ".png")) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						hand.setVisible(false);
						smoke.setVisible(false);
						patty2_c.setPosition(CookingScene2.this.getX(25), CookingScene2.this.getY(290));
						unregisterTouchArea(patty2_c);
						// Only a count of exactly 3 moves on to patty3; a count of 2 ends the
						// round with next().
						if (Settings.numberOfMeatAdded == 3) {
							hand.setVisible(true);
							hand.setPosition(CookingScene2.this.getX(800), CookingScene2.this.getY(300));

							if(!ChefActivity.dia_present)
							registerTouchArea(patty3);
							curent_m = "patty3";
						} else if (Settings.numberOfMeatAdded == 2) {
							next();

						}
					}
					return true;
				}

			};

			
		patty2 = new Sprite(0, 0, get_sprite(128, 64,
				Settings.meat2SelectedNumber + ".png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					hand.setVisible(false);
					patty2.setPosition(CookingScene2.this.getX(400), CookingScene2.this.getY(270));
					unregisterTouchArea(patty2);
					curent_m = null;
					patty2_c.setVisible(true);
					patty2_c.setAlpha(0.0f);
					patty2_c.setPosition(CookingScene2.this.getX(400), CookingScene2.this.getY(270));

					patty2.registerEntityModifier(new AlphaModifier(5, 1, 0));
					patty2_c.registerEntityModifier(new AlphaModifier(
							5, 0, 1));
					cxt.myEngine.registerUpdateHandler(smoketimer= new TimerHandler(3, false, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							smoke.setVisible(true);
							smoke.setPosition(CookingScene2.this.getX(400), CookingScene2.this.getY(200));
							smoke.animate(400);
							hand.setVisible(true);
							hand.setPosition(CookingScene2.this.getX(414), CookingScene2.this.getY(295));
							if (Settings.SoundsEnable) {
								cxt.frying_sound.play();
							}
							CookingScene2.this.detachChild(patty2);
							if(!ChefActivity.dia_present)
							registerTouchArea(patty2_c);
							curent_m = "patty2_c";
						}
					}));

				}
				return true;
			}

		};
		
	}

	public void patty3() {
	
		patty3_c = new Sprite(0, 0, get_sprite(128, 64,
				Settings.meat3SelectedNumber + "a" + ".png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					hand.setVisible(false);
					smoke.setVisible(false);
					patty3_c.setPosition(CookingScene2.this.getX(15), CookingScene2.this.getY(285));
					unregisterTouchArea(patty3_c);
					// The third patty is always the last, so plating it always shows the next
					// button.
					next();

				}
				return true;
			}

		};

		patty3 = new Sprite(0, 0, get_sprite(128, 64,
				Settings.meat3SelectedNumber + ".png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					hand.setVisible(false);
					patty3.setPosition(CookingScene2.this.getX(400), CookingScene2.this.getY(270));
					unregisterTouchArea(patty3);
					curent_m = null;
					hand.setVisible(false);

					patty3_c.setVisible(true);
					patty3_c.setAlpha(0.0f);
					patty3_c.setPosition(CookingScene2.this.getX(400), CookingScene2.this.getY(270));

					patty3.registerEntityModifier(new AlphaModifier(5, 1, 0));
					patty3_c.registerEntityModifier(new AlphaModifier(
							5, 0, 1));
					cxt.myEngine.registerUpdateHandler(smoketimer = new TimerHandler(3, false, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							smoke.setVisible(true);
							smoke.setPosition(CookingScene2.this.getX(400), CookingScene2.this.getY(200));
							smoke.animate(400);
							if (Settings.SoundsEnable) {
								cxt.frying_sound.play();
							}
							hand.setVisible(true);
							hand.setPosition(CookingScene2.this.getX(414), CookingScene2.this.getY(295));
							CookingScene2.this.detachChild(patty3);
							if(!ChefActivity.dia_present)
							registerTouchArea(patty3_c);
							curent_m = "patty3_c";
						}
					}));

				}
				return true;
			}

		};

		
	}

	

	/**
	 * Patty images come from gfx/scene5/burger patty/. The raw image is "<meat number>.png" and
	 * the cooked one "<meat number>a.png", so meat number 2 loads "2.png" and "2a.png". Patties
	 * are built from 3 down to 1, so patty1, placed furthest right at x 815, is attached last and
	 * drawn on top. Only patty1 starts touchable.
	 */
	public void loadItems() {

		basepath = "burger patty/";

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/scene5/"
				+ basepath);
		Log("patty", "Number Of Meat " + Settings.numberOfMeatAdded);

		if (Settings.numberOfMeatAdded > 2) {
			patty3();
			patty3.setSize(getX(patty3.getWidth()), getY(patty3.getHeight()));
			patty3_c.setSize(getX(patty3_c.getWidth()),
					getY(patty3_c.getHeight()));
			patty3.setPosition(getX(780), getY(290));
			patty3_c.setVisible(false);
			attachChild(patty3);
			attachChild(patty3_c);

		}

		if (Settings.numberOfMeatAdded > 1) {
			patty2();
			patty2.setSize(getX(patty2.getWidth()), getY(patty2.getHeight()));
			patty2_c.setSize(getX(patty2_c.getWidth()),
					getY(patty2_c.getHeight()));
			patty2.setPosition(getX(800), getY(290));
			attachChild(patty2);
			attachChild(patty2_c);

			patty2_c.setVisible(false);
		}

		patty1();
		patty1.setSize(getX(patty1.getWidth()), getY(patty1.getHeight()));
		patty1_c.setSize(getX(patty1_c.getWidth()), getY(patty1_c.getHeight()));
		patty1.setPosition(getX(815), getY(290));

		attachChild(patty1);
		attachChild(patty1_c);
		patty1_c.setVisible(false);

		if(!ChefActivity.dia_present)
		registerTouchArea(patty1);

		curent_m = "patty1";

		// Attached last so the pointing hand draws above every patty.
		attachChild(hand);
	}
	
	private int timecheck(int ch) {
		return (ch - 1);
	}


	/**
	 * Clears every patty area whichever one is active, and the next button only once it is shown;
	 * curent_m is left unchanged for regtouchs.
	 */
	public void unregtouchs(String s) {
		unregisterTouchArea(patty1);
		unregisterTouchArea(patty1_c);

		unregisterTouchArea(patty2);
		unregisterTouchArea(patty2_c);

		unregisterTouchArea(patty3);
		unregisterTouchArea(patty3_c);
		if (NextButton.isVisible()) {
			unregisterTouchArea(NextButton);
		}

	}

	public void regtouchs(String s) {

		// == compares references. It matches because curent_m only ever holds string literals,
		// which Java interns. A null or unknown name re-arms no patty.
		if (s == "patty1") {
			registerTouchArea(patty1);
		} else if (s == "patty1_c") {
			registerTouchArea(patty1_c);
		} else if (s == "patty2") {
			registerTouchArea(patty2);
		} else if (s == "patty2_c") {
			registerTouchArea(patty2_c);
		} else if (s == "patty3") {
			registerTouchArea(patty3);
		} else if (s == "patty3_c") {
			registerTouchArea(patty3_c);
		}

		if (NextButton.isVisible()) {
			registerTouchArea(NextButton);
		}
	}

	
	// Scales a coordinate from the 960x540 layout to the camera size.
	public float getX(float value) {
		// For example, getX(480) on a 1280-wide camera gives x = 50 and returns 640. The fields x
		// and y are overwritten on every call.
		x = (value / 960) * 100;
		return (x / 100) * this.cxt.CAMERA_WIDTH;
	}

	public float getY(float value) {
		y = (value / 540) * 100;
		return (y / 100) * this.cxt.CAMERA_HEIGHT;
	}
	/**
	 * Sends msg to the Android debug log under tag.
	 */
	public void Log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
