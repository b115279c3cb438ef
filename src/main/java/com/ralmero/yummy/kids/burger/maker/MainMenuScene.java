/*
 * Builds and runs the game's main menu as an AndEngine scene. It loads one texture atlas per
 * image, sizes and places every sprite by scaling coordinates from a 960 by 540 design layout to
 * the camera, and attaches them in drawing order. When attached, it either plays an intro or, when
 * returning from play, puts everything straight into its final place. In the intro the plate
 * slides in, and when it stops a chain of one-shot timers drops the burger layers, shows the logo
 * and raises the buttons. Buttons are touch areas that call back into the owning MainMenuActivity,
 * read and write the static Settings flags and Prefs, and start other activities. The exit, rate
 * and bonus dialogs are built on demand over a dimming sprite; they switch the menu buttons' touch
 * areas off and back on and share the static dia_present flag with the activity.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.content.Intent;
import android.net.Uri;

import com.flurry.android.FlurryAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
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
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Texture loading runs from the constructor through cxt.myEngine, so the activity's engine, camera
 * size, sounds, music and handler must already exist when the scene is built.
 */
public class MainMenuScene extends Scene {
	/**
	 * Owning activity; every texture load, sound, music call and handler message in this class
	 * goes through it.
	 */
	private MainMenuActivity cxt;

	/**
	 * The dialogue sprites stay null until the matching dialog method builds them; the others are
	 * created once in loadres.
	 */
	Sprite bg1, bg_black, plate, logo, dialogue1, dialogue2, dialogue3,
			dialogue4, dialogue5;
	/**
	 * Two-tile buttons: tile 0 is the normal look and tile 1 the pressed look, or, for music and
	 * sounde, the off state.
	 */
	AnimatedSprite bug, likeit, no, yes, ok, tenlg, notnow2, smoke, smoke2,
			exit, rateus, notnow, glitter;
	Sprite bun0;
	MoveYModifier bun0MoveYModifier;
	MoveXModifier logoMoveXModifier;
	/**
	 * Slides the plate in. onAttached registers it only on the intro path, and its end triggers
	 * fallitems.
	 */
	MoveXModifier plateMoveXModifier;
	Sprite item1;
	MoveYModifier item1MoveYModifier;
	Sprite item2;
	MoveYModifier item2MoveYModifier;
	Sprite item3;
	MoveYModifier item3MoveYModifier;
	Sprite item4;
	MoveYModifier item4MoveYModifier;
	Sprite item5;
	MoveYModifier item5MoveYModifier;
	Sprite item6;
	MoveYModifier item6MoveYModifier;
	Sprite item6b;
	MoveYModifier item6bMoveYModifier;
	Sprite item7;
	MoveYModifier item7MoveYModifier;
	Sprite item8;
	MoveYModifier item8MoveYModifier;

	Sprite bun1;
	MoveYModifier bun1MoveYModifier;

	AnimatedSprite cont;
	AnimatedSprite music;
	AnimatedSprite play;
	AnimatedSprite sounde;
	AnimatedSprite store;
	/**
	 * Each registration in fallitems overwrites this, so it ends up holding only the last timer.
	 * The earlier timers keep running because the engine holds them.
	 */
	TimerHandler itemtimer;
	/**
	 * Every atlas made by get_sprite or get_animatd_sprite is added here, including the atlases of
	 * dialogs built later.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;
	int myTextureCount;
	/**
	 * Scratch values that getX and getY overwrite on each call; they keep the last percentage
	 * computed.
	 */
	float x, y;
	/**
	 * State of the play button pulse. PlayScale starts at full size and PlayGrowing starts false,
	 * so the first frames shrink the button.
	 */
	private boolean PlayGrowing;
	private float PlayScale = 1f;

	/**
	 * The asset base paths are static settings of the factories. They are set before loadres reads
	 * any image, and they stay in force for any later load until changed.
	 */
	public MainMenuScene(MainMenuActivity contxt) {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/scenem/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		cxt = contxt;
		this.myTextures = new ArrayList<BitmapTextureAtlas>();
		// With binding on, once ACTION_DOWN lands on a touch area the following events go to that
		// same area. A button therefore still gets its ACTION_UP if the finger slides off it.
		this.setTouchAreaBindingEnabled(true);
		loadres();
	}

	/**
	 * Creates all sprites and the plate modifier, then sizes, places and attaches them.
	 * setsizepositions needs every sprite to exist, and addChilds runs last because it hides
	 * sprites and sends message 5.
	 */
	public void loadres() {
		// //////////// Textures

		bg1 = new Sprite(0, 0, get_sprite(1024, 1024, "bg.png"));
		// Full-screen grey layer. It is attached above the menu later and shown behind dialogs.
		bg_black = new Sprite(0, 0, get_sprite(1024, 1024, "bg-grey.png"));
		logo = new Sprite(0, 0, get_sprite(512, 512, "logo-01.png"));
		// bun1 falls first and bun0 last, with items 1 to 8 and 6b dropped one by one between
		// them.
		bun0 = new Sprite(0, 0, get_sprite(512, 256, "10-01.png"));
		bun1 = new Sprite(0, 0, get_sprite(512, 256, "1-01.png"));

		item1 = new Sprite(0, 0, get_sprite(512, 256, "2-01.png"));
		item2 = new Sprite(0, 0, get_sprite(512, 256, "3-01.png"));
		item3 = new Sprite(0, 0, get_sprite(512, 256, "4-01.png"));
		item4 = new Sprite(0, 0, get_sprite(512, 128, "5-01.png"));
		item5 = new Sprite(0, 0, get_sprite(512, 256, "6-01.png"));
		item6 = new Sprite(0, 0, get_sprite(512, 256, "7-01.png"));
		item6b = new Sprite(0, 0, get_sprite(512, 256, "7b-01.png"));
		item7 = new Sprite(0, 0, get_sprite(512, 256, "8-01.png"));
		item8 = new Sprite(0, 0, get_sprite(512, 128, "9-01.png"));

		plate = new Sprite(0, 0, get_sprite(512, 256, "plate.png"));
		// The glitter and smoke sheets hold four frames side by side in one row.
		glitter = new AnimatedSprite(0, 0, get_animatd_sprite(512, 128, 4, 1,
				"animation.png"));
		smoke = new AnimatedSprite(0, 0, get_animatd_sprite(512, 128, 4, 1,
				"smoke.png"));
		smoke2 = new AnimatedSprite(0, 0, get_animatd_sprite(512, 128, 4, 1,
				"smoke.png"));
		// /// Animated Sprites

		play = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"1.png")) {
			// ACTION_DOWN shows the pressed tile and clicks. ACTION_UP sets CommingFromPlay so the
			// next menu scene skips the intro, then starts ChefActivity and finishes this
			// activity. Returning true consumes every event, including moves.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					if (Settings.SoundsEnable)
						cxt.clicksound.play();
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The true argument logs this as a timed event.
					FlurryAgent.logEvent("play", true);
					setCurrentTileIndex(0);
					Settings.CommingFromPlay = true;
					Intent i = new Intent(cxt, ChefActivity.class);
					cxt.startActivity(i);
					cxt.finish();
				}
				return true;
			}

			// pulses the play button between 80% and 100% scale
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				// The step is a fixed 0.01 per frame and is not scaled by pSecondsElapsed. One
				// full pulse therefore takes roughly 40 frames, and its speed follows the frame
				// rate. Starting at 1.0, the scale dips to about 0.79 before turning and then
				// rises to about 1.01.
				if (PlayScale < 0.80)
					PlayGrowing = true;
				else if (PlayScale > 1)
					PlayGrowing = false;

				if (!PlayGrowing)
					PlayScale -= 0.01;
				else
					PlayScale += 0.01;

				this.setScale(PlayScale);

				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		music = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"6.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_UP acts, so the tile shows the on/off state rather than a pressed
				// look. Turning on shows tile 0, stores the choice and starts the music, printing
				// any exception instead of throwing it, then sends message 4. Turning off shows
				// tile 1 and pauses the music.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (!Settings.MusicEnable) {
						music.setCurrentTileIndex(0);
						Settings.MusicEnable = true;
						Prefs.setMusic(true);
						try {
							cxt.bgMusic.play();
						} catch (Exception e) {
							e.printStackTrace();
						}
						cxt.myHandler.sendEmptyMessage(4);
					} else {
						setCurrentTileIndex(1);
						Settings.MusicEnable = false;
						Prefs.setMusic(false);
						cxt.bgMusic.pause();

					}
				}
				return true;
			}
		};
		sounde = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"5.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Flips the sound flag on ACTION_UP. Every click and drop sound in this class
				// checks Settings.SoundsEnable before playing, so the change takes effect at once.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (!Settings.SoundsEnable) {
						sounde.setCurrentTileIndex(0);
						Settings.SoundsEnable = true;
						Prefs.setSounds(true);
					} else {
						setCurrentTileIndex(1);
						Settings.SoundsEnable = false;
						Prefs.setSounds(false);
					}
				}

				return true;
			}
		};
		tenlg = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"4.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Opens a fixed web address through ACTION_VIEW. Unlike play, it does not finish
				// this activity, so the menu is still there on return.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					if (Settings.SoundsEnable)
						cxt.clicksound.play();
					FlurryAgent.logEvent("tenlogix", true);
					String url = "https://play.google.com/store/apps/developer?id=Sample+Studio";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					cxt.startActivity(i);
				}
				return true;
			}
		};
		store = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"3.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Starts the Store activity on top of the menu without finishing it.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					if (Settings.SoundsEnable)
						cxt.clicksound.play();
					FlurryAgent.logEvent("store", true);
					Intent i = new Intent(cxt, Store.class);
					cxt.startActivity(i);
				}
				return true;
			}
		};

		// //////////// Modifiers

		plateMoveXModifier = new MoveXModifier(1.5f, getX(970),
				getX(490), new IEntityModifier.IEntityModifierListener() {

					// Plays the plate sound as the 1.5 s slide begins. The slide runs from design
					// x 970, just past the 960 right edge, to 490.
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if (Settings.SoundsEnable)
							cxt.plate_sound.play();

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// The drop sequence starts only once the plate has arrived, so every timer
						// delay in fallitems counts from the end of the slide.
						fallitems();

					}
				});

		// Sizing reads each sprite's natural width and height and scales them. It must run only
		// once, because a second call would scale sizes that are already scaled.
		setsizepositions();
		addChilds();
	}

	@Override
	public void onAttached() {
		// The play button sets CommingFromPlay before leaving. A menu shown after playing
		// therefore lays itself out at once through simpleItems, while a first launch registers
		// the plate slide that runs the full intro.
		if (Settings.CommingFromPlay) {
			simpleItems();
		} else {
			plate.registerEntityModifier(plateMoveXModifier);
		}
		super.onAttached();
	}

	/**
	 * Example with a 1280 by 720 camera: the 512 by 512 logo becomes about 682.7 by 682.7, and the
	 * plate starts at x 1293.3, off the right edge.
	 */
	public void setsizepositions() {
		bg1.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		bg_black.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		logo.setSize(getX(logo.getWidth()), getY(logo.getHeight()));
		smoke.setSize(getX(smoke.getWidth()), getY(smoke.getHeight()));
		smoke2.setSize(getX(smoke2.getWidth()), getY(smoke2.getHeight()));
		play.setSize(getX(play.getWidth()), getY(play.getHeight()));

		bun0.setSize(getX(bun0.getWidth()), getY(bun0.getHeight()));
		bun1.setSize(getX(bun1.getWidth()), getY(bun1.getHeight()));
		plate.setSize(getX(plate.getWidth()), getY(plate.getHeight()));

		item1.setSize(getX(item1.getWidth()), getY(item1.getHeight()));
		item2.setSize(getX(item2.getWidth()), getY(item2.getHeight()));
		item3.setSize(getX(item3.getWidth()), getY(item3.getHeight()));
		item4.setSize(getX(item4.getWidth()), getY(item4.getHeight()));
		item5.setSize(getX(item5.getWidth()), getY(item5.getHeight()));
		item6.setSize(getX(item6.getWidth()), getY(item6.getHeight()));
		item6b.setSize(getX(item6b.getWidth()), getY(item6b.getHeight()));
		item7.setSize(getX(item7.getWidth()), getY(item7.getHeight()));
		item8.setSize(getX(item8.getWidth()), getY(item8.getHeight()));

		store.setSize(getX(store.getWidth()), getY(store.getHeight()));
		sounde.setSize(getX(sounde.getWidth()), getY(sounde.getHeight()));
		music.setSize(getX(music.getWidth()), getY(music.getHeight()));
		tenlg.setSize(getX(tenlg.getWidth()), getY(tenlg.getHeight()));

		plate.setPosition(getX(970f), getY(315));
		glitter.setSize(getX(glitter.getWidth()), getY(glitter.getHeight()));
		glitter.setPosition(getX(655), getY(208));
		play.setPosition(getX(360), getY(300));
		store.setPosition(getX(160), getY(420));
		music.setPosition(getX(110), getY(315));
		sounde.setPosition(getX(215), getY(315));
		// Tile 1 is the off look used by the toggles, so each button starts in the state read from
		// Settings.
		if (!Settings.MusicEnable)
			music.setCurrentTileIndex(1);
		if (!Settings.SoundsEnable)
			sounde.setCurrentTileIndex(1);
		tenlg.setPosition(getX(270), getY(420));

		// The stack sprites are not hidden in addChilds. Instead they all copy bun0's scaled
		// position at design y -280, above the top edge, so they stay out of view until they fall.
		bun0.setPosition(getX(480), getY(-280));
		bun1.setPosition(bun0.getX(), bun0.getY());
		item1.setPosition(bun0.getX(), bun0.getY());
		item2.setPosition(bun0.getX(), bun0.getY());
		item3.setPosition(bun0.getX(), bun0.getY());
		item4.setPosition(bun0.getX(), bun0.getY());
		item5.setPosition(bun0.getX(), bun0.getY());
		item6.setPosition(bun0.getX(), bun0.getY());
		item6b.setPosition(bun0.getX(), bun0.getY());
		item7.setPosition(bun0.getX(), bun0.getY());
		item8.setPosition(bun0.getX(), bun0.getY());
	}

	/**
	 * Attach order is draw order. The background comes first, then bun1 under the items, bun0 on
	 * top of the stack, the buttons, and glitter above them.
	 */
	public void addChilds() {

		attachChild(bg1);
		attachChild(smoke);
		attachChild(smoke2);
		attachChild(logo);
		attachChild(plate);
		attachChild(bun1);
		attachChild(item1);
		attachChild(item2);
		attachChild(item3);
		attachChild(item4);
		attachChild(item5);
		attachChild(item6);
		attachChild(item6b);
		attachChild(item7);
		attachChild(item8);
		attachChild(bun0);
		attachChild(play);
		attachChild(store);
		attachChild(tenlg);
		attachChild(sounde);
		attachChild(music);
		attachChild(glitter);
		// The logo, buttons, smoke and glitter start hidden; the intro timers or simpleItems show
		// them.
		glitter.setVisible(false);
		logo.setVisible(false);
		smoke.setVisible(false);
		smoke2.setVisible(false);
		play.setVisible(false);
		play.setCurrentTileIndex(0);
		sounde.setVisible(false);
		music.setVisible(false);
		store.setVisible(false);
		tenlg.setVisible(false);

		// bg_black is attached after everything else so that, when visible, it covers the whole
		// menu. Dialog sprites attached later still draw above it.
		attachChild(bg_black);
		bg_black.setVisible(false);
		// Message 5 reaches the activity only after every child is attached and hidden.
		cxt.myHandler.sendEmptyMessage(5);
	}

	/**
	 * Registers one-shot timers on the engine (false means no auto reset), all in this one call,
	 * so each delay is an offset from now. Layers drop from 0.5 s to 2.35 s, the logo comes at 3.0
	 * s, the music and sound buttons at 3.5 s and the rest at 3.6 s. Each layer falls for 1 s at a
	 * fixed x and ends where simpleItems puts it.
	 */
	public void fallitems() {
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(0.5f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// bun1 lands at design y 230 as the lowest layer. Its timer fires at 0.5
						// s, so it lands at 1.5 s.
						bun1.setVisible(true);
						bun1.registerEntityModifier(new MoveModifier(1f,
								getX(480), getX(480), getY(-128), getY(230),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										// Each landing plays the drop sound while sounds are on.
										if (Settings.SoundsEnable)
											cxt.item_drop.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(0.7f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						item1.setVisible(true);
						item1.registerEntityModifier(new MoveModifier(1f,
								getX(485), getX(485), getY(-228), getY(190),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.item_drop.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(0.9f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						item2.setVisible(true);
						item2.registerEntityModifier(new MoveModifier(1f,
								getX(480), getX(480), getY(-228), getY(170),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										// item2 lands with the ketchup sound instead of the drop
										// sound, as item6b does.
										if (Settings.SoundsEnable)
											cxt.ketchup_sound.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(1.0f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						item3.setVisible(true);
						item3.registerEntityModifier(new MoveModifier(1f,
								getX(480), getX(480), getY(-228), getY(145),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.item_drop.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(1.2f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						item4.setVisible(true);
						// item4 ends at design y 240, lower than items 1 to 3. Because it is
						// attached after them, it draws over them where they overlap.
						item4.registerEntityModifier(new MoveModifier(1f,
								getX(475), getX(475), getY(-200), getY(240),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.item_drop.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(1.4f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						item5.setVisible(true);
						item5.registerEntityModifier(new MoveModifier(1f,
								getX(485), getX(485), getY(-240), getY(100),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.item_drop.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(1.6f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						item6.setVisible(true);
						item6.registerEntityModifier(new MoveModifier(1f,
								getX(480), getX(480), getY(-228), getY(70),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.item_drop.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(1.8f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						item6b.setVisible(true);
						item6b.registerEntityModifier(new MoveModifier(1f,
								getX(475), getX(475), getY(-175), getY(155),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.ketchup_sound.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(2.0f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						item7.setVisible(true);
						item7.registerEntityModifier(new MoveModifier(1f,
								getX(480), getX(480), getY(-250), getY(5),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.item_drop.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(2.25f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						item8.setVisible(true);
						item8.registerEntityModifier(new MoveModifier(1f,
								getX(475), getX(475), getY(-190), getY(120),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.item_drop.play();

									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(2.35f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						bun0.setVisible(true);
						// bun0 falls from design y -265 to -40 as the last layer, and its landing
						// starts the glitter.
						bun0.registerEntityModifier(new MoveModifier(1f,
								getX(480), getX(480), getY(-265), getY(-40),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.item_drop.play();
										glitter.setVisible(true);
										// Glitter runs its four frames once at 220 ms each, about
										// 0.88 s, then hides itself through the listener.
										glitter.animate(220, false,
												new AnimatedSprite.IAnimationListener() {
													@Override
													public void onAnimationEnd(
															AnimatedSprite pAnimatedSprite) {
														glitter.setVisible(false);
													}
												});
									}
								}));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(3.0f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						logo.setVisible(true);
						// The logo slides for 0.5 s from design x -200, off the left edge, to 20,
						// while moving from y 0 to -60. It plays the animation sound on arrival.
						logo.registerEntityModifier(new MoveModifier(0.5f,
								getX(-200), getX(20), getY(0), getY(-60),
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if (Settings.SoundsEnable)
											cxt.animation_sound.play();

									}
								}));
					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(3.5f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						sounde.setVisible(true);
						// Both buttons rise from design y 600, below the 540 bottom edge, to 315.
						// Their different durations make them arrive slightly apart.
						sounde.registerEntityModifier(new MoveYModifier(0.4f,
								getY(600), getY(315)));
						music.setVisible(true);
						music.registerEntityModifier(new MoveYModifier(0.5f,
								getY(600), getY(315)));

					}
				}));
		cxt.myEngine.registerUpdateHandler(itemtimer = new TimerHandler(3.6f,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						store.setVisible(true);
						store.registerEntityModifier(new MoveYModifier(0.4f,
								getY(600), getY(420)));
						tenlg.setVisible(true);
						tenlg.registerEntityModifier(new MoveYModifier(0.3f,
								getY(600), getY(420)));
						// play only appears here; it gets no move modifier.
						play.setVisible(true);

						// Both smoke sprites loop from here on at 400 ms per frame.
						smoke.setPosition(getX(540), getY(0));
						smoke2.setPosition(getX(800), getY(0));
						smoke.animate(400);
						smoke2.animate(400);
						smoke.setVisible(true);
						smoke2.setVisible(true);
						try {
							// If music is already playing, only message 4 is sent; otherwise
							// playback starts. Looping is set in both cases. Exceptions from these
							// calls are printed and do not stop the rest of this callback.
							if (Settings.MusicEnable) {
								if (cxt.bgMusic.isPlaying()) {
									cxt.myHandler.sendEmptyMessage(4);
								} else {
									cxt.bgMusic.play();
								}
								cxt.bgMusic.setLooping(true);
							}
							if (Settings.CommingFromPlay) {
								cxt.myHandler.sendEmptyMessage(2);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// On the intro path, the menu's touch areas are registered only here, at
						// the end, and only if no dialog is open. Each dialog's not-now or ok
						// handler registers them itself when it closes.
						if (!MainMenuActivity.dia_present)
							regtouchareas();
						// notify the activity once per calendar day
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy/MM/dd");
						Date date = new Date();
						String ActualDate = dateFormat.format(date);

						// Dates are compared as year/month/day text. Any mismatch with the stored
						// text, not only a later day, stores today's text and sends message 3.
						if (!Prefs.getDate().equalsIgnoreCase(ActualDate)) {
							Prefs.setDate(ActualDate);
							cxt.myHandler.sendEmptyMessage(3);
						}

					}
				}));

	}

	/**
	 * Places every sprite at the end point of its intro animation, with no delays or landing
	 * sounds, then runs the same music and message steps as the last intro timer. It skips the
	 * glitter and the date check, and it registers touch areas without checking dia_present.
	 */
	public void simpleItems() {

		// Design x 490 is where plateMoveXModifier ends.
		plate.setPosition(getX(490f), getY(315));
		bun1.setVisible(true);
		bun1.setPosition(getX(480), getY(230));

		item1.setVisible(true);
		item1.setPosition(getX(485), getY(190));

		item2.setVisible(true);
		item2.setPosition(getX(480), getY(170));

		item3.setVisible(true);
		item3.setPosition(getX(480), getY(145));

		item4.setVisible(true);
		item4.setPosition(getX(475), getY(240));

		item5.setVisible(true);
		item5.setPosition(getX(485), getY(100));

		item6.setVisible(true);
		item6.setPosition(getX(480), getY(70));

		item6b.setVisible(true);
		item6b.setPosition(getX(475), getY(155));

		item7.setVisible(true);
		item7.setPosition(getX(480), getY(5));

		item8.setVisible(true);
		item8.setPosition(getX(475), getY(120));

		plate.setVisible(true);

		bun0.setVisible(true);
		bun0.setPosition(getX(480), getY(-40));

		logo.setVisible(true);
		logo.setPosition(getX(20), getY(-60));

		play.setVisible(true);
		store.setVisible(true);
		tenlg.setVisible(true);
		music.setVisible(true);
		sounde.setVisible(true);

		smoke.setPosition(getX(540), getY(0));
		smoke2.setPosition(getX(800), getY(0));
		smoke.animate(400);
		smoke2.animate(400);
		smoke.setVisible(true);
		smoke2.setVisible(true);
		try {
			if (Settings.MusicEnable) {
				if (cxt.bgMusic.isPlaying()) {
					cxt.myHandler.sendEmptyMessage(4);
				} else {
					cxt.bgMusic.play();
				}
				cxt.bgMusic.setLooping(true);
			}
			if (Settings.CommingFromPlay) {
				cxt.myHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		regtouchareas();
	}

	/**
	 * The dialog methods call unregtouchareas before showing and their close handlers call this,
	 * so the menu buttons do not react behind a dialog.
	 */
	public void regtouchareas() {
		registerTouchArea(play);
		registerTouchArea(tenlg);
		registerTouchArea(store);
		registerTouchArea(music);
		registerTouchArea(sounde);
	}

	public void unregtouchareas() {
		unregisterTouchArea(play);
		unregisterTouchArea(tenlg);
		unregisterTouchArea(store);
		unregisterTouchArea(music);
		unregisterTouchArea(sounde);
	}

	/**
	 * Builds the bonus dialog on fresh textures each call, turns off the menu buttons' touch areas
	 * and shows bg_black. bg_black is only made visible here, not attached, so it appears only
	 * while it still has a parent.
	 */
	public void bounsdia() {
		dialogue5 = new Sprite(0, 0, get_sprite(512, 512, "d5.png"));
		ok = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"ok.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				}
				// On release, hides the dialog and its button, calls bonuscoins_d on the activity
				// and gives touch back to the menu buttons. The dialog sprites stay attached and
				// their textures stay loaded.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						cxt.clicksound.play();
					dialogue5.setVisible(false);
					ok.setVisible(false);
					unregisterTouchArea(ok);
					// This dialog detaches bg_black from the scene as well as hiding it; the
					// exit and rate dialogs attach it again.
					MainMenuScene.this.detachChild(bg_black);
					bg_black.setVisible(false);
					unregisterTouchArea(bg_black);
					cxt.bonuscoins_d();
					regtouchareas();
					MainMenuActivity.dia_present = false;
				}

				return true;
			}
		};
		unregtouchareas();
		bg_black.setVisible(true);
		dialogue5.setSize(getX(dialogue5.getWidth()), getY(dialogue5
				.getHeight()));
		ok.setSize(getX(ok.getWidth()), getY(ok.getHeight()));

		dialogue5.setPosition(getX(255), getY(20));
		ok.setPosition(getX(590), getY(350));

		attachChild(dialogue5);
		attachChild(ok);
		registerTouchArea(ok);
		// dia_present is static on the activity, so both the activity and the last intro timer can
		// see that a dialog is open.
		MainMenuActivity.dia_present = true;

	}

	/**
	 * Builds the exit dialog with three buttons, each on fresh textures, dims the menu with
	 * bg_black and moves touch from the menu buttons to the dialog buttons.
	 */
	public void exitdia() {
		dialogue1 = new Sprite(0, 0, get_sprite(512, 512, "d1.png"));
		notnow = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"notnow.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				}
				// Not-now closes this dialog fully. It hides, unregisters and detaches all four
				// sprites and unloads their textures before giving touch back to the menu.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						cxt.clicksound.play();
					dialogue1.setVisible(false);
					notnow.setVisible(false);
					rateus.setVisible(false);
					exit.setVisible(false);
					unregisterTouchArea(exit);
					unregisterTouchArea(rateus);
					unregisterTouchArea(notnow);
					bg_black.setVisible(false);
					// The next exit dialog makes new sprites and textures, so these are released.
					dialogue1.detachSelf();
					notnow.detachSelf();
					rateus.detachSelf();
					exit.detachSelf();
					cxt.myEngine.getTextureManager().unloadTexture(dialogue1.getTextureRegion().getTexture());
					cxt.myEngine.getTextureManager().unloadTexture(notnow.getTextureRegion().getTexture());
					cxt.myEngine.getTextureManager().unloadTexture(rateus.getTextureRegion().getTexture());
					cxt.myEngine.getTextureManager().unloadTexture(exit.getTextureRegion().getTexture());
					MainMenuActivity.dia_present = false;
					regtouchareas();
				}

				return true;
			}
		};
		rateus = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"rate.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				}
				// Hands over to rate_d on the activity and clears dia_present. The dialog sprites
				// stay shown and registered, and the menu buttons stay unregistered.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						cxt.clicksound.play();
					cxt.rate_d();
					MainMenuActivity.dia_present = false;
				}

				return true;
			}
		};
		exit = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"exit.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				}
				// Hands over to exit_d. The click sound is wrapped so that an exception from it is
				// printed and exit_d still runs.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						try {
							cxt.clicksound.play();
						} catch (Exception e) {
							e.printStackTrace();
						}
					cxt.exit_d();
					MainMenuActivity.dia_present = false;
				}

				return true;
			}
		};

		dialogue1.setSize(getX(dialogue1.getWidth()), getY(dialogue1
				.getHeight()));
		notnow.setSize(getX(notnow.getWidth()), getY(notnow.getHeight()));
		rateus.setSize(getX(rateus.getWidth()), getY(rateus.getHeight()));
		exit.setSize(getX(exit.getWidth()), getY(exit.getHeight()));

		dialogue1.setPosition(getX(255), getY(20));
		rateus.setPosition(getX(450), getY(340));
		notnow.setPosition(getX(345), getY(340));
		exit.setPosition(getX(555), getY(340));
		unregtouchareas();
		MainMenuActivity.dia_present = true;
		// bg_black is attached again only when it has no parent, which happens after the bonus
		// dialog's ok handler detached it. Attaching it here, before the dialog sprites, keeps it
		// above the menu and below the dialog.
		if (!bg_black.hasParent())
			attachChild(bg_black);
		bg_black.setVisible(true);
		// The dialog is attached after bg_black so it draws above the dim layer.
		attachChild(dialogue1);
		attachChild(exit);
		attachChild(rateus);
		attachChild(notnow);

		registerTouchArea(exit);
		registerTouchArea(rateus);
		registerTouchArea(notnow);

	}

	/**
	 * Builds the rating dialog the same way as exitdia, with likeit, bug and notnow2 buttons on
	 * fresh textures.
	 */
	public void ratedia() {
		dialogue2 = new Sprite(0, 0, get_sprite(512, 512, "d2.png"));
		notnow2 = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"notnow.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				}
				// Hides and unregisters the dialog sprites and gives touch back to the menu.
				// Unlike the exit dialog's not-now, the sprites stay attached and their textures
				// stay loaded.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						cxt.clicksound.play();
					dialogue2.setVisible(false);
					notnow2.setVisible(false);
					likeit.setVisible(false);
					bug.setVisible(false);
					unregisterTouchArea(bug);
					unregisterTouchArea(likeit);
					unregisterTouchArea(notnow2);
					bg_black.setVisible(false);
					regtouchareas();
					MainMenuActivity.dia_present = false;
				}

				return true;
			}
		};
		bug = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"bug.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						cxt.clicksound.play();
					cxt.reportbug_d();

				}
				// This runs for every touch event, not only ACTION_UP, so pressing the bug button
				// already clears dia_present.
				MainMenuActivity.dia_present = false;
				return true;
			}
		};
		likeit = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"likeit.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						cxt.clicksound.play();
					cxt.rate_d();

				}
				// As with bug, dia_present is cleared on any event, and the dialog stays shown
				// after rate_d.
				MainMenuActivity.dia_present = false;
				return true;
			}
		};

		dialogue2.setSize(getX(dialogue2.getWidth()), getY(dialogue2
				.getHeight()));
		notnow2.setSize(getX(notnow2.getWidth()), getY(notnow2.getHeight()));
		bug.setSize(getX(bug.getWidth()), getY(bug.getHeight()));
		likeit.setSize(getX(likeit.getWidth()), getY(likeit.getHeight()));

		dialogue2.setPosition(getX(255), getY(20));
		bug.setPosition(getX(450), getY(340));
		notnow2.setPosition(getX(345), getY(340));
		likeit.setPosition(getX(555), getY(340));

		unregtouchareas();
		if (!bg_black.hasParent())
			attachChild(bg_black);
		bg_black.setVisible(true);
		attachChild(dialogue2);
		MainMenuActivity.dia_present = true;
		attachChild(likeit);
		attachChild(bug);
		attachChild(notnow2);
		registerTouchArea(bug);
		registerTouchArea(likeit);
		registerTouchArea(notnow2);
	}

	/**
	 * Makes one atlas per image, sized by the caller, records it in myTextures and loads it into
	 * the engine. The image is placed at atlas corner 0,0, so the width and height must be at
	 * least the image's size. setsizepositions later scales the returned region's size.
	 */
	private TextureRegion get_sprite(int width, int height, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				cxt, asset_name, 0, 0);
	}

	/**
	 * Same as get_sprite, but it splits the image into columns by rows tiles. A 256 by 128 button
	 * sheet split 2 by 1 gives tile 0 and tile 1, each half the width.
	 */
	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(texture, cxt, asset_name, 0, 0, columns,
						rows);
	}

	// scales a coordinate from the 960 px design width to the camera width
	public float getX(float value) {
		// Example with a 1280 px wide camera: getX(480) gives 50 percent, so 640 px. getX(-200)
		// gives about -266.7, so negative design values stay off screen.
		x = (value / 960) * 100;
		return (x / 100) * cxt.CAMERA_WIDTH;
	}

	// scales a coordinate from the 540 px design height to the camera height
	public float getY(float value) {
		// Example with a 720 px high camera: getY(315) gives about 58.33 percent, so 420 px.
		// getY(600) gives 800, below the bottom edge.
		y = (value / 540) * 100;
		return (y / 100) * cxt.CAMERA_HEIGHT;
	}
}
