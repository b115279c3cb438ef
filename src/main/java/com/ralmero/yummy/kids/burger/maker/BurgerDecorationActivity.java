/*
 * Runs the burger decoration screen on a game engine. It measures the screen, loads sounds, and
 * shows a loading scene with a glitter animation. It then builds BurgerDecorationScene on the
 * update thread and switches to it once every texture of that scene is on the hardware and the
 * glitter sequence has ended. A handler turns message codes into toasts, dialogs, ads and in-scene
 * overlays. Each overlay is a set of sprites attached to DecScene that turns off the scene's own
 * touch targets while it is up and gives them back when closed, with the static dia_present2
 * marking an open overlay. getX and getY map positions from a 960x540 layout onto the real screen.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.ralmero.dynamicads.TenlogixAds;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BurgerDecorationActivity extends LayoutGameActivity {

	public ZoomCamera mCamera;
	public LimitedFPSEngine myEngine;
	BurgerDecorationScene DecScene;
	SceneManager sceneManager;
	/**
	 * Screen size in pixels, set in onLoadEngine; getX and getY scale against these values, so
	 * they must be set before any sprite is sized or placed.
	 */
	public int CAMERA_WIDTH, CAMERA_HEIGHT;

	/**
	 * showScene1 becomes true once AllScenesLoaded passes and is never reset; loadingComplete is
	 * set by the last glitter animation and cleared when the scene switch it triggers runs.
	 */
	public boolean showScene1, loadingComplete;
	Scene loadingScene;
	FrameLayout adsLayout;
	ImageView adcrossingbtn;
	Sprite loading;
	public AnimatedSprite glitter, cont, decorate_more, yes, notnow3;
	float x, y;
	AlertDialog ExitDialog, RateDialog, adDialog;
	private AlertDialog UnlockDialog, LockedDialog, IcingDialog;
	/**
	 * itemType, ItemNumber and UnlockCost must be set before message 4 or 5 is sent, since those
	 * dialogs read them when built; resume_counter counts pauses.
	 */
	int itemType, ItemNumber, UnlockCost = 0, RemainingCoins = 0, resume_counter;
	String itemNotUsed = "", AdPlace = "DecorationActivity";
	/**
	 * Guards CallInitializations so DecScene is built only once, on the first loading-scene
	 * update.
	 */
	private boolean isInitializationsCalled;

	Music bgMusic;
	Sound clickSound, animationSound, barSound, cheeseToppingSound, ketchupToppingSound, meatSound, plateSound, undoSound, veggieSound, adOnsSound, ratingSound;
	Handler myHandler, delayHandler;

	public Engine onLoadEngine() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Copied into Settings as well, so other code can scale to the same screen size.
		Settings.CameraHeight = CAMERA_HEIGHT = dm.heightPixels;
		Settings.CameraWidth = CAMERA_WIDTH = dm.widthPixels;

		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen; RatioResolutionPolicy keeps the camera's
		// width-to-height ratio when the surface is fitted to the display.
		EngineOptions EO = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(true);

		// Touch events are delivered on the update thread, so touch handlers can attach, detach
		// and register sprites directly.
		EO.getTouchOptions().setRunOnUpdateThread(true);
		EO.getRenderOptions().disableExtensionVertexBufferObjects();

		// Caps the engine at 55 frames per second.
		myEngine = new LimitedFPSEngine(EO, 55);
		return myEngine;

	}

	public void onLoadResources() {

		// Base paths must be set before any createFromAsset call, because the asset names below
		// are relative to them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// Prefs is read by the unlock, rating and ad-counter paths, so it is initialised before
		// any of them can run.
		Prefs.InitializePrefs(BurgerDecorationActivity.this);

		// All sounds share one try: an IOException stops at the failing asset, so that sound and
		// every later one stay null and only the stack trace is printed.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "menumusic.ogg");
			bgMusic.setLooping(true);
			clickSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "btn.ogg");
			animationSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "animation.ogg");
			barSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "bar.ogg");
			cheeseToppingSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "cheesetopping.ogg");
			ketchupToppingSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "ketchuptopping.ogg");
			meatSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "meat.ogg");
			plateSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "plate.ogg");
			undoSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "undo.ogg");
			veggieSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "veggie.ogg");
			adOnsSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "adons.ogg");
			ratingSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "rate.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}

		loadingScene = new Scene();
		sceneManager = new SceneManager();
		// Dispatches by message code: 0 is a toast, 2 and 3 are the in-scene overlays, 4 and 5 are
		// the unlock dialogs, 6 is the rate dialog, and 7 and 8 are interstitial ads; any other
		// code does nothing.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0: {
					// message is the field MakeToast filled just before sending code 0, not a
					// value carried inside the Message.
					Toast.makeText(BurgerDecorationActivity.this, message, Toast.LENGTH_SHORT).show();

				}
					break;

				case 2: {
					// Ignored while an overlay is up (dia_present2) or while the loading scene is
					// still showing, so repeated requests never stack a second overlay. Overlays
					// change the scene, so they are built on the update thread.
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if (!dia_present2)
								if (myEngine.getScene() != loadingScene)
									menudia();
						}
					});
				}
					break;

				case 3: {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if (!dia_present2)
								if (myEngine.getScene() != loadingScene)
									decoratedia();
						}
					});
				}
					break;

				case 4: {
					// The balance is read fresh on each request, so the dialog shows the current
					// number of points.
					RemainingCoins = Prefs.getCoins();
					AlertDialog.Builder builder = new AlertDialog.Builder(BurgerDecorationActivity.this);
					String message = "Unlock Cost: " + UnlockCost + " Burger Points" + "\nTotal Burger Points: " + RemainingCoins;
					builder.setMessage(message)
							.setCancelable(false)
							.setTitle("This Item is Locked")
							.setPositiveButton("Unlock", new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, final int id) {
									// Saves the unlock and passes the cost negated to
									// Prefs.setCoins. It then removes the lock from every listed
									// item whose myName equals ItemNumber, on the update thread,
									// as that changes the scene.
									runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											// itemType picks both the Prefs setter and the scene
											// list: 1 meat, 2 vegetables, 3 cheeses, 4 sauces, 5
											// add-ons, 6 plates. Any other value changes nothing.
											if (itemType == 1) {

												Prefs.setMeat(ItemNumber);
												Prefs.setCoins(-UnlockCost);
												for (int i = 0; i < DecScene.MyMeat.size(); i++)
													if (DecScene.MyMeat.get(i).myName == ItemNumber) {
														DecScene.MyMeat.get(i).myLock.detachSelf();
														DecScene.MyMeat.get(i).locked = false;
													}

											} else if (itemType == 2) {

												Prefs.setVegetables(ItemNumber);
												Prefs.setCoins(-UnlockCost);
												for (int i = 0; i < DecScene.MyVegetables.size(); i++)
													if (DecScene.MyVegetables.get(i).myName == ItemNumber) {
														DecScene.MyVegetables.get(i).myLock.detachSelf();
														DecScene.MyVegetables.get(i).locked = false;
													}
											} else if (itemType == 3) {
												Prefs.setCheeses(ItemNumber);
												Prefs.setCoins(-UnlockCost);
												for (int i = 0; i < DecScene.MyCheese.size(); i++)
													if (DecScene.MyCheese.get(i).myName == ItemNumber) {
														DecScene.MyCheese.get(i).myLock.detachSelf();
														DecScene.MyCheese.get(i).locked = false;
													}
											} else if (itemType == 4) {
												Prefs.setSauces(ItemNumber);
												Prefs.setCoins(-UnlockCost);
												for (int i = 0; i < DecScene.MySauces.size(); i++)
													if (DecScene.MySauces.get(i).myName == ItemNumber) {
														DecScene.MySauces.get(i).myLock.detachSelf();
														DecScene.MySauces.get(i).locked = false;
													}
											} else if (itemType == 5) {
												Prefs.setAdOns(ItemNumber);
												Prefs.setCoins(-UnlockCost);
												for (int i = 0; i < DecScene.MyAdOns.size(); i++)
													if (DecScene.MyAdOns.get(i).myName == ItemNumber) {
														DecScene.MyAdOns.get(i).myLock.detachSelf();
														DecScene.MyAdOns.get(i).locked = false;
													}
											} else if (itemType == 6) {
												Prefs.setPlates(ItemNumber);
												Prefs.setCoins(-UnlockCost);
												for (int i = 0; i < DecScene.MyPlates.size(); i++)
													if (DecScene.MyPlates.get(i).myName == ItemNumber) {
														DecScene.MyPlates.get(i).myLock.detachSelf();
														DecScene.MyPlates.get(i).locked = false;
													}
											}
										}
									});
								}
							})
							.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, final int id) {
									UnlockDialog.dismiss();
								}
							});
					UnlockDialog = builder.create();
					UnlockDialog.show();
				}
					break;

				case 5: {
					AlertDialog.Builder builder = new AlertDialog.Builder(BurgerDecorationActivity.this);
					// Shown when the balance is too low for UnlockCost; the positive button opens
					// the Store activity, and the negative one only dismisses.
					String message = "Required Burger Points: " + UnlockCost + "\nTotal Burger Points: " + Prefs.getCoins();
					builder.setMessage(message).setCancelable(false).setTitle("Less Burger Points.").setPositiveButton("Get Burger Points", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							startActivity(new Intent(BurgerDecorationActivity.this, Store.class));
						}
					}).setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							LockedDialog.dismiss();
						}
					});
					LockedDialog = builder.create();
					LockedDialog.show();
				}
					break;
				case 6: {
					// RateDialog is built once in makeDialogs and reused on every request.
					RateDialog.show();
				}
					break;
				case 7: {
					TenlogixAds.getInterestitial("crosspromo", BurgerDecorationActivity.this);
				}
					break;
				case 8:
					TenlogixAds.getInterestitial("DecorationActivity", BurgerDecorationActivity.this);

					break;
				}
			}

		};
		// Full-screen loading image. The glitter texture is 512x128 cut into 4 tiles in one row,
		// so each frame is 128x128 before scaling.
		loading = new Sprite(0, 0, get_sprite(1024, 1024, "loading.png"));
		glitter = new AnimatedSprite(0, 0, get_animatd_sprite(512, 128, 4, 1, "animation.png"));
		loading.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		// Treats the frame size as layout units; on a 1920x1080 screen a 128x128 frame becomes
		// 256x256.
		glitter.setSize(getX(glitter.getWidth()), getY(glitter.getHeight()));
		glitter.setPosition(getX(510), getY(220));
		// Dialogs are built last, after the handler that shows them exists.
		makeDialogs();
	}

	public Scene onLoadScene() {
		loadingScene.attachChild(loading);
		loadingScene.attachChild(glitter);
		glitterAnimation();
		// On each frame, posts a runnable to the update thread that builds the decoration scene,
		// polls its textures and finally switches to it.
		loadingScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				BurgerDecorationActivity.this.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {

						// Must run before AllScenesLoaded, which reads DecScene.myTextures.
						if (!isInitializationsCalled) {
							isInitializationsCalled = true;
							CallInitializations();

						}

						// Because showScene1 is never cleared, after this point the switch waits
						// only for loadingComplete.
						if (AllScenesLoaded()) {
							showScene1 = true;
						}
						if (showScene1) {
							Log.i("loading ", "Loading Complete " + loadingComplete);
							// Clearing the flag makes the block below run once per completed
							// glitter sequence, even though this handler keeps firing every frame.
							if (loadingComplete) {
								loadingComplete = false;

								// Settings.getlocation decides whether the ad counter and the ad
								// dialog apply at all.
								if (Settings.getlocation(BurgerDecorationActivity.this)) {
									// The counter is read before the increment, so the dialog
									// comes on values 1, 4, 7 and so on: every third load,
									// starting with the second. A dialog needs the UI thread.
									if (((Prefs.myPref.getInt("airportCityCounter", 0)) % 3) == 1)
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												adDialog();
											}
										});
									// Stores the incremented counter through Prefs.myprefEdit for
									// the next load.
									Prefs.myprefEdit.putInt("airportCityCounter", (Prefs.myPref.getInt("airportCityCounter", 0)) + 1);
								}

								// Starts the music if enabled and makes DecScene the active scene.
								sceneManager.setDecorationScene();

							}

						}

					}

				});

			}

		});
		return loadingScene;

	}

	public void onLoadComplete() {

	}

	/**
	 * Creates a dedicated atlas of the given size for one image, loads it, and cuts a region
	 * holding the asset from the atlas's top-left corner.
	 */
	private TextureRegion get_sprite(final int width, final int height, final String asset_name) {
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, this, asset_name, 0, 0);
	}

	/**
	 * Like get_sprite, but splits the region into columns by rows tiles; for example 256x128 with
	 * 2x1 gives two 128x128 tiles, used here as the normal and pressed looks.
	 */
	private TiledTextureRegion get_animatd_sprite(final int width, final int height, final int columns, final int rows, final String asset_name) {
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, this, asset_name, 0, 0, columns, rows);

	}

	// Scales a coordinate from the 960x540 layout to the screen
	public float getX(final float value) {
		// Equals value * CAMERA_WIDTH / 960: on a 1280-wide screen, getX(510) is 53.125% of 1280,
		// which is 680. The percentage also stays in field x.
		x = (value / 960) * 100;
		return (x / 100) * CAMERA_WIDTH;
	}

	public float getY(final float value) {
		// Equals value * CAMERA_HEIGHT / 540: on a 720-tall screen, getY(220) is about 40.74% of
		// 720, roughly 293.3. The percentage stays in field y.
		y = (value / 540) * 100;
		return (y / 100) * CAMERA_HEIGHT;
	}

	public void glitterAnimation() {

		// Chains three animate calls at 100 ms per frame with loop counts 1, 2 and 3. Each end
		// listener moves glitter right (layout x 533, then 552) and starts the next call; the last
		// one sets loadingComplete.
		glitter.animate(100, 1, new AnimatedSprite.IAnimationListener() {
			public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {

				glitter.setPosition(getX(533), getY(220));
				glitter.animate(100, 2, new AnimatedSprite.IAnimationListener() {
					public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {
						glitter.setPosition(getX(552), getY(220));
						glitter.animate(100, 3, new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {

								loadingComplete = true;

							}

						});

					}

				});
			}
		});
	}

	public boolean AllScenesLoaded() {

		// An unloaded texture resets myTextureCount to 0 and returns false at once; otherwise each
		// texture adds one, and the result is true only when the count equals the list size. For
		// example, after a failed pass, five loaded textures give 5 == 5.
		for (int i = 0; i < DecScene.myTextures.size(); i++) {
			if (!DecScene.myTextures.get(i).isLoadedToHardware()) {
				DecScene.myTextureCount = 0;
				return false;
			} else {
				DecScene.myTextureCount++;

			}
		}
		if (DecScene.myTextureCount == DecScene.myTextures.size())
			return true;
		else
			return false;
	}

	public void makeDialogs() {
		final AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
		// Yes opens MainMenuActivity and finishes this activity, and Not Now only dismisses. With
		// setCancelable(false), only the buttons close the dialog.
		exitBuilder.setMessage("Are you sure to go to main menu?").setCancelable(false).setIcon(R.drawable.ic_launcher).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				startActivity(new Intent(BurgerDecorationActivity.this, MainMenuActivity.class));
				finish();

			}
		}).setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				ExitDialog.dismiss();
			}
		});
		ExitDialog = exitBuilder.create();

		final AlertDialog.Builder rateBuilder = new AlertDialog.Builder(this);
		rateBuilder.setMessage("How did you find our app?").setCancelable(false).setIcon(R.drawable.ic_launcher).setPositiveButton("I like it", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				// Logs the rating event, records the rating in Prefs, then opens this package's
				// page in the store app.
				FlurryAgent.logEvent("Rateus", true);
				final String url = "market://details?id=" + getPackageName();
				Prefs.setRating();
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		}).setNeutralButton("There is a bug", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				// Opens the Feedback activity, leaving this activity running underneath.
				startActivity(new Intent(BurgerDecorationActivity.this, Feedback.class));
			}
		}).setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				RateDialog.dismiss();
			}
		});
		RateDialog = rateBuilder.create();
	}

// Back key asks whether to return to the main menu
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Returning true for the back key stops the default handling, which would finish the
		// activity; any other key returns false.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// Message 2 asks for the in-scene menu overlay; if sending throws, the activity
				// goes straight to the main menu instead.
				myHandler.sendEmptyMessage(2);

			} catch (final Exception e) { 
				finish();
				startActivity(new Intent(BurgerDecorationActivity.this, MainMenuActivity.class));
			}
			handled = true;
		}
		return handled;
	}

	public void CallInitializations() {
		// Builds the whole decoration scene. The loading scene's handler calls it on the update
		// thread.
		DecScene = new BurgerDecorationScene(this);
	}

	public class SceneManager {
		public void setDecorationScene() {
			// Music loops and plays only when Settings.MusicEnable is set; the scene switch
			// happens either way.
			if (Settings.MusicEnable) {

				bgMusic.setLooping(true);
				bgMusic.play();

			}
			myEngine.setScene(DecScene);
		}

	}

	private String message;

	public void MakeToast(final String Msg) {
		// The handler reads the field only when it runs, so it shows whatever text was stored
		// last.
		message = Msg;
		myHandler.sendEmptyMessage(0);
	}

	void OpenSharing(final String FilePath) {
		// Sends the image at FilePath as a file URI stream through a chooser titled Share Image.
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + FilePath));
		startActivity(Intent.createChooser(share, "Share Image"));
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
	}

	private String PathName;

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session starts here and ends in onStop, so each started period of the
		// activity forms one session.
		FlurryAgent.onStartSession(this, Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	@Override
	protected void onResume() {

		// Skipped until onPause has run once, so the first resume does not start music;
		// setDecorationScene starts it. Failures, such as bgMusic never having been created, are
		// only logged.
		if (resume_counter > 0) {
			try {

				if (Settings.MusicEnable)
					bgMusic.play();
			} catch (final Exception e) {
				Log.d("Error", "Error in    " + e);
			}

		}
		super.onResume();
		TenlogixAds.onResume(this);
	}

	@Override
	protected void onPause() {

		// Counted before pausing, so the next onResume knows a pause came first.
		resume_counter++;
		try {
			if (Settings.MusicEnable)
				bgMusic.pause();
		} catch (final Exception e) {
			Log.d("Error", "Error in    " + e);
		}

		super.onPause();
		 TenlogixAds.onPause(this);

	}

	@Override
	protected int getLayoutID() {
		// This layout must contain the render surface view whose id getRenderSurfaceViewID
		// returns.
		return R.layout.chefactivityads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	/*
	 * dialog for going to menu from decoration scene.
	 */

	Sprite dialogue4, bg_black, dialogue6;

	/**
	 * Each call creates fresh textures and sprites and attaches them to DecScene; not now releases
	 * them.
	 */
	public void menudia() {
		// The backdrop, the panel and the two two-tile buttons get new atlases on every call.
		dialogue4 = new Sprite(0, 0, get_sprite(512, 512, "d4.png"));
		bg_black = new Sprite(0, 0, get_sprite(1024, 1024, "bg-grey.png"));
		notnow3 = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1, "notnow.png")) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Tile 1 is the pressed look on touch down; the button acts on touch up.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					setCurrentTileIndex(1);

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						clickSound.play();
					// Hides and unregisters the overlay before release detaches the sprites and
					// unloads their textures.
					dialogue4.setVisible(false);
					notnow3.setVisible(false);
					yes.setVisible(false);
					DecScene.unregisterTouchArea(yes);
					DecScene.unregisterTouchArea(notnow3);
					bg_black.setVisible(false);
					release(bg_black, dialogue4, yes, notnow3);

					// Gives the scene its touch targets back; if the end bar's path modifier has
					// finished, the scene switches to its ok-touch mode instead.
					DecScene.comingfromback = true;
					DecScene.reg_touch3();
					DecScene.registorTouchButtons(true);
					if (DecScene.endBarPathModifier.isFinished()) {
						DecScene.unreg_touch3();
						DecScene.registorTouchButtons(false);
						DecScene.okregtouch();
					}
					dia_present2 = false;

				} 
				// Returning true consumes every touch on the button.
				return true;
			}
		};

		yes = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1, "yes.png")) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					setCurrentTileIndex(1);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						clickSound.play();
					// The flag is static, so it is cleared before leaving; otherwise a later
					// instance would ignore overlay requests.
					dia_present2 = false;
					startActivity(new Intent(BurgerDecorationActivity.this, MainMenuActivity.class));
					finish();
				} 

				return true;
			}
		};
		// Sizes use the texture size as layout units; the panel sits at layout 255,20 and the two
		// buttons side by side at y 340.
		bg_black.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		dialogue4.setSize(getX(dialogue4.getWidth()), getY(dialogue4.getHeight()));
		notnow3.setSize(getX(notnow3.getWidth()), getY(notnow3.getHeight()));
		yes.setSize(getX(yes.getWidth()), getY(yes.getHeight()));
		dialogue4.setPosition(getX(255), getY(20));
		yes.setPosition(getX(390), getY(340));
		notnow3.setPosition(getX(515), getY(340));

		bg_black.setVisible(true);
		// Turns off the scene's own touch targets so that only the overlay buttons respond while
		// it is up.
		DecScene.unreg_touch3();
		if (DecScene.EndBar.isVisible())
			DecScene.okunregtouch();
		DecScene.registorTouchButtons(false);

		// Attach order is draw order, so the grey backdrop goes first and the panel and buttons
		// draw over it.
		DecScene.attachChild(bg_black);
		DecScene.attachChild(dialogue4);
		DecScene.attachChild(yes);
		DecScene.attachChild(notnow3);
		DecScene.registerTouchArea(yes);
		DecScene.registerTouchArea(notnow3);
		// Set last; messages 2 and 3 are ignored while it is true.
		dia_present2 = true;
	}

	/**
	 * Takes a closed overlay's sprites off DecScene and unloads their textures, as the next
	 * overlay makes new ones.
	 */
	private void release(final Sprite... sprites) {
		for (final Sprite sprite : sprites) {
			sprite.detachSelf();
			// Each sprite passed in here owns its own atlas from get_sprite or get_animatd_sprite,
			// so unloading it leaves other sprites untouched.
			getTextureManager().unloadTexture(sprite.getTextureRegion().getTexture());
		}
	}

	/*
	 * Dialog shown when decorating is done: continue to the rating or keep
	 * decorating.
	 */

	static boolean dia_present2 = false;

	/**
	 * Builds the same kind of overlay as menudia, using d6.png and the cont and decorate_more
	 * buttons. decorate_more only closes it, while cont closes it and opens the rating.
	 */
	public void decoratedia() {
		dialogue6 = new Sprite(0, 0, get_sprite(512, 512, "d6.png"));
		bg_black = new Sprite(0, 0, get_sprite(1024, 1024, "bg-grey.png"));
		decorate_more = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1, "dec_more.png")) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Tile 1 shows the press; the overlay is closed only on touch up.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					setCurrentTileIndex(1);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						clickSound.play();
					// Hides and unregisters both buttons, then releases all four sprites so that
					// their atlases are unloaded.
					dialogue6.setVisible(false);
					decorate_more.setVisible(false);
					cont.setVisible(false);
					DecScene.unregisterTouchArea(cont);
					DecScene.unregisterTouchArea(decorate_more);
					bg_black.setVisible(false);
					release(bg_black, dialogue6, cont, decorate_more);
					// Restores scene touch the same way as the menu overlay's Not Now button, and
					// then clears the flag so new overlays can open.
					DecScene.comingfromback = true;
					DecScene.reg_touch3();
					DecScene.registorTouchButtons(true);

					if (DecScene.endBarPathModifier.isFinished()) {
						DecScene.unreg_touch3();
						DecScene.registorTouchButtons(false);
						DecScene.okregtouch();
					}
					dia_present2 = false;
				} 
				
				return true;
			}
		};

		cont = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1, "cont.png")) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Same press handling as decorate_more; only the rating call at the end differs.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					setCurrentTileIndex(1);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						clickSound.play();
					dialogue6.setVisible(false);
					decorate_more.setVisible(false);
					cont.setVisible(false);
					DecScene.unregisterTouchArea(cont);
					DecScene.unregisterTouchArea(decorate_more);
					bg_black.setVisible(false);
					release(bg_black, dialogue6, cont, decorate_more);

					DecScene.comingfromback = true;
					DecScene.reg_touch3();
					DecScene.registorTouchButtons(true);
					if (DecScene.endBarPathModifier.isFinished()) {
						DecScene.unreg_touch3();
						DecScene.registorTouchButtons(false);
						DecScene.okregtouch();
					}
					// dia_present2 stays true here: the rating panel that getRating brings up
					// keeps it set until its OK is tapped, which clears it.
					DecScene.getRating();

				} 
				return true;
			}
		};
		// Full-screen grey backdrop; the panel and buttons use the same layout positions as the
		// menu overlay.
		bg_black.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		dialogue6.setSize(getX(dialogue6.getWidth()), getY(dialogue6.getHeight()));
		decorate_more.setSize(getX(decorate_more.getWidth()), getY(decorate_more.getHeight()));
		cont.setSize(getX(cont.getWidth()), getY(cont.getHeight()));
		dialogue6.setPosition(getX(255), getY(20));
		cont.setPosition(getX(390), getY(340));
		decorate_more.setPosition(getX(515), getY(340));

		bg_black.setVisible(true);
		// Turns off the scene's touch targets and marks the overlay as open before attaching it.
		DecScene.unreg_touch3();
		dia_present2 = true;
		if (DecScene.EndBar.isVisible())
			DecScene.okunregtouch();
		DecScene.registorTouchButtons(false);
		DecScene.attachChild(bg_black);
		DecScene.attachChild(dialogue6);
		DecScene.attachChild(cont);
		DecScene.attachChild(decorate_more);
		DecScene.registerTouchArea(cont);
		DecScene.registerTouchArea(decorate_more);

	}

	public void adDialog() {
		// Builds a new dialog on each call, run on the UI thread from the loading scene. The
		// positive button records the rating flag in Prefs and opens an external page; the
		// negative one only dismisses.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Would you like to check out Exiciting New App?").setCancelable(false).setPositiveButton("Yes, Sure!", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				final String url = "http://tracking.example/aff_c?offer_id=10&aff_id=1008";
				Prefs.setRating();
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		}).setNegativeButton("No, Thanks!", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				adDialog.dismiss();
			}
		});
		adDialog = builder.create();
		adDialog.show();
	}
}
