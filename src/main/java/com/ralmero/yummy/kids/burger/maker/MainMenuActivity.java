/*
 * Runs the game's start-up: it sizes an AndEngine camera to the full screen, loads the shared
 * music and sound effects, shows a loading scene, and builds the main menu scene on the engine's
 * first update. The loading scene's update handler checks the menu textures and switches to the
 * menu once they reach the hardware. Except on a first launch, it also waits for the glitter
 * animation to finish. Toasts, ads and the rating and bonus dialogs go through myHandler by
 * message number. The lifecycle methods pause and resume the music, the ad library and the
 * analytics session.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.ralmero.dynamicads.TenlogixAds;

import java.io.IOException;
import java.util.Random;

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
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class MainMenuActivity extends LayoutGameActivity {

	MainMenuScene mainMenuScene;
	Scene loadingScene;
	private boolean isInitializationsCalled;
	Handler delayHandler;
	ChefActivity cxt;

	/**
	 * Screen size in pixels, set in onLoadEngine; getX and getY scale design coordinates against
	 * these values.
	 */
	public int CAMERA_WIDTH;
	public int CAMERA_HEIGHT;

	public ZoomCamera mCamera;

	// =================================================
	// AdLayout
	// =================================================

	String mExchangerID = "EXCHANGER_ID_PLACEHOLDER";
	int mNativeXID = 0;
	String mNativeXAppName = "BurgerMaker";
	String mNativeXAdPlacement = "myAd";
	String AdPlace = "MainMenu";
	FrameLayout adsLayout;

	int adscalling;
	ImageView adcrossingbtn;

	private String message;
	/**
	 * Checked by handler cases 1, 2 and 3, which skip their ad or dialog while it is true.
	 */
	static boolean dia_present = false;

	Sound clicksound;
	Sound plate_sound;
	Sound ketchup_sound;
	Sound item_drop;
	Sound animation_sound;
	Sprite loading;
	Music bgMusic;
	SceneManager sceneManager;
	public boolean showScene1;
	public AnimatedSprite glitter;
	/**
	 * Set by glitterAnimation when its last run ends and cleared when the update handler switches
	 * to the menu, so each completion causes one switch.
	 */
	public boolean loadingComplete;
	public LimitedFPSEngine myEngine;
	boolean load;
	Long MiliSec;
	/**
	 * Counts onPause calls; onResume restarts music only when it is above zero, so the first
	 * resume at start-up leaves the music alone.
	 */
	int resume_counter;

	/**
	 * Switches the engine to the menu scene; it relies on mainMenuScene having been built by
	 * CallInitializations.
	 */
	public class SceneManager {

		public void setMainMenu() {
			myEngine.setScene(mainMenuScene);
		}
	}

	@Override
	public Engine onLoadEngine() {

		// Full Screen View
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// ---------------------------------------------------------------------------------------------
		// Making it full screen
		Settings.CameraHeight = CAMERA_HEIGHT = displayMetrics.heightPixels;
		Settings.CameraWidth = CAMERA_WIDTH = displayMetrics.widthPixels;
		// ---------------------------------------------------------------------------------------------

		// Screen Camera...
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		/*
		 * Define the Engine options..
		 */
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(
								true);
		// Touch events are delivered on the update thread, the same thread that runs scene
		// updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		// The engine is capped at 55 frames per second.
		myEngine = new LimitedFPSEngine(engineOptions, 55);

		// nextInt(2) yields 0 or 1.
		adscalling = new Random().nextInt(2);

		return myEngine;
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");

		// A failure is only printed, so any sound or music after the failing asset stays null.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(getMusicManager(), this,
					"bg.ogg");
			bgMusic.setLooping(true);
			clicksound = SoundFactory.createSoundFromAsset(myEngine
					.getSoundManager(), this, "btn.ogg");
			plate_sound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "bar.ogg");
			item_drop = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "add.ogg");
			animation_sound = SoundFactory.createSoundFromAsset(
					getSoundManager(), this, "animation_s.ogg");
			ketchup_sound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "ketchuptopping.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Prefs must be initialised before the sound and music flags are read from it.
		Prefs.InitializePrefs(this);
		Settings.SoundsEnable = Prefs.getSounds();
		Settings.MusicEnable = Prefs.getMusic();

		loadingScene = new Scene();
		sceneManager = new SceneManager();
		// Dispatches UI work by message number, so code on other threads can request it with
		// sendEmptyMessage; unknown numbers fall to the default case and do nothing.
		myHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Shows the text last stored by MakeToast; since message is a single field, two
				// requests made before the handler runs both show the later text.
				case 0:
					Toast.makeText(MainMenuActivity.this, message,
							Toast.LENGTH_SHORT).show();
					break;
				// The exit ad is shown only when no dialog is open and the loading scene is not on
				// screen.
				case 1:
					if (dia_present == false
							&& myEngine.getScene() != loadingScene) {
						TenlogixAds.getExitAd(AdPlace, MainMenuActivity.this);
					}
					break;

				// While the game is unrated, calls alternate through adCounter: with 0 and no
				// dialog open, it shows the rating dialog and stores 1; the next call stores 0
				// again, so the prompt appears on every second request.
				case 2:
					if (Prefs.getRating() == false) {
						if (dia_present == false
								&& Prefs.myPref.getInt("adCounter", 0) == 0) {
							Prefs.myprefEdit.putInt("adCounter", 1).commit();
							mainMenuScene.ratedia();
						} else {
							Prefs.myprefEdit.putInt("adCounter", 0).commit();
						}
					}
					break;

				case 3:
					if (dia_present == false)
						mainMenuScene.bounsdia();
					break;

				case 4:
					// Pausing and resuming restarts playback when onResume finds the music already
					// marked as playing.
					bgMusic.pause();
					bgMusic.resume();
					break;

				case 5:
					TenlogixAds.getInterestitial(AdPlace, MainMenuActivity.this);
					break;

				default:
					break;
				}
			}
		};

		// A first launch shows only a full-screen image; later launches add the glitter sprite,
		// placed in 960x540 design coordinates.
		if (Settings.FirstTime) {
			loading = new Sprite(0, 0, get_sprite(1024, 1024, "load1.png"));
		} else {
			loading = new Sprite(0, 0, get_sprite(1024, 1024, "loading.png"));
			glitter = new AnimatedSprite(0, 0, get_animatd_sprite(512, 128, 4,
					1, "animation.png"));
			// The tiled region is 512x128 split into 4 columns, so each frame is 128 wide; with
			// CAMERA_WIDTH 1280, getX(128) gives about 170.7 pixels.
			glitter.setSize(getX(glitter.getWidth()), getY(glitter.getHeight()));
			glitter.setPosition(getX(510), getY(220));
		}
		loading.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);

		// Invoking this method to make android dialogs...
		makeDialogs();

	}

	@Override
	public Scene onLoadScene() {
		loadingScene.attachChild(loading);
		if (!Settings.FirstTime) {
			loadingScene.attachChild(glitter);
			glitterAnimation();
		}
		loadingScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// The work is queued onto the update thread, where the menu scene's textures are
				// created.
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {

						// The menu is built on the first update rather than in onLoadResources;
						// the flag limits this to a single call.
						if (isInitializationsCalled == false) {
							isInitializationsCalled = true;
							CallInitializations();
						}

						// On a first launch the menu appears as soon as its textures load and
						// FirstTime is cleared; otherwise showScene1 defers the switch until the
						// glitter finishes.
						if (AllScenesLoaded()) { // Tells Scenes Loading
													// Completed or not..
							if (Settings.FirstTime) {
								sceneManager.setMainMenu();
								Settings.FirstTime = false;
							} else {
								showScene1 = true;
							}
						}

						 if (showScene1) {
							 if (loadingComplete) {
								 loadingComplete = false;
								 sceneManager.setMainMenu();
							 }
						 }
					}
				});
			}
		});

		return loadingScene;
	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * Each image gets its own atlas of the given size, loaded into the texture manager, with the
	 * region taken from the atlas origin; the atlas must be at least as large as the image.
	 */
	private TextureRegion get_sprite(int width, int height, String pTexturePath) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, pTexturePath, 0, 0);
	}

	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String pTexturePath) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(texture, this, pTexturePath, 0, 0, columns, rows);
	}

	float x, y;

	/**
	 * Maps an x in 960-wide design space to screen pixels, for example 480 on a 1280-wide screen
	 * gives 480/960*100 = 50, then 50/100*1280 = 640.
	 */
	public float getX(float value) {
		x = (value / 960) * 100;
		return (x / 100) * CAMERA_WIDTH;
	}

	/**
	 * Maps a y in 540-high design space to screen pixels, for example 220 on a 720-high screen
	 * gives about 40.74 percent, or about 293.3 pixels.
	 */
	public float getY(float value) {
		y = (value / 540) * 100;
		return (y / 100) * CAMERA_HEIGHT;
	}

	/**
	 * Plays the glitter with loop counts 1, 2 and 3 at 100 ms per frame, moving it from design x
	 * 510 to 533 to 552 between runs, and flags loadingComplete when the last run ends.
	 */
	public void glitterAnimation() {
		glitter.animate(100l, 1, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				glitter.setPosition(getX(533), getY(220));
				glitter.animate(100l, 2, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						glitter.setPosition(getX(552), getY(220));
						glitter.animate(100l, 3,
								new AnimatedSprite.IAnimationListener() {
									@Override
									public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
										loadingComplete = true;
									}
								});
					}
				});
			}
		});
	}

	/**
	 * ADS Method
	 */

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The ad library is enabled and initialised before the views are looked up; the views come
		// from the layout named by getLayoutID.
		super.onCreate(pSavedInstanceState);

		TenlogixAds.enableAds(true, true, true, true, true, true, false, true);
		TenlogixAds.initTenlogixAds(getApplicationContext(), "Tenlogix", false,
				TenlogixAds.ScreenOrientation_LandScape);

		// ---------------------------------------------------------------------------------------------
		// New Ads Component
		// --------------------------------------------------------------------------
		adsLayout = (FrameLayout) this.findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView) this.findViewById(R.id.adcrossingbtn);

		delayHandler = new Handler();
		// The close button is removed from the ad container before both are handed to
		// TenlogixAds.onCreate.
		adsLayout.removeView(adcrossingbtn);

		// Tapping the close button hides the ads and the button, then shows both again after 3000
		// ms.
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);
				delayHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						adcrossingbtn.setVisibility(View.VISIBLE);
						adsLayout.setVisibility(View.VISIBLE);
					}
				}, 3000);

			}
		});
		TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
	}

	@Override
	public void onStart() {
		super.onStart();

		try {
			// Any failure in starting the analytics session is only printed, so start-up carries
			// on.
			FlurryAgent.onStartSession(this, Settings.FlurryID);
			FlurryAgent.setUseHttps(true);
			FlurryAgent.onPageView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends the analytics session started in onStart.
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Counts textures loaded to hardware into mainMenuScene.myTextureCount, resetting it to 0 at
	 * the first texture not yet loaded; the result is true when the count equals the list size.
	 * For example, with 3 textures all loaded, the count reaches 3 and the method returns true.
	 */
	public boolean AllScenesLoaded() {
		boolean ScenesLoadedCompletly = false;
		for (int i = 0; i < mainMenuScene.myTextures.size(); i++) {
			if (!mainMenuScene.myTextures.get(i).isLoadedToHardware()) {
				mainMenuScene.myTextureCount = 0;
				break;
			}
			mainMenuScene.myTextureCount++;
		}
		if (mainMenuScene.myTextureCount == mainMenuScene.myTextures.size()) {
			ScenesLoadedCompletly = true;
		}

		return ScenesLoadedCompletly;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Main Menu Layer Exit Handling...
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back on the menu scene posts message 1 for the exit ad; if posting throws, the
			// activity finishes instead.
			if (this.myEngine.getScene() == mainMenuScene) {
				try {
					myHandler.sendEmptyMessage(1);
				} catch (Exception e) {
					finish();
				}
			}
		}
		// Returns false for every key, so no key is reported as handled.
		return false;
	}

	AlertDialog ExitDialog, DailyBonusDialog;

	// Class Methods..
	public void rate_d() {
		FlurryAgent.logEvent("Rateus", true); // Flurry Event Logged...
		String url = "market://details?id=" + this.getPackageName();
		Prefs.setRating();
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
		finish();
	}

	public void reportbug_d() {
		startActivity(new Intent(MainMenuActivity.this, Feedback.class));
	}

	public void bonuscoins_d() {
		Prefs.setCoins(20);
	}

	/**
	 * Resetting FirstTime makes the next launch take the simple loading path.
	 */
	public void exit_d() {
		Settings.CommingFromPlay = false;
		Settings.FirstTime = true;
		finish();
	}

	public void makeDialogs() {

		// Alert Dialogs...
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
		// Exit clears the flags, requests an interstitial and finishes the activity; Not Now
		// dismisses the dialog; Rate Us does the same as rate_d.
		exitBuilder.setMessage("Dont forget to come back tommorow to get some free Burger Points. Rate Burger Maker?")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Exit",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Settings.CommingFromPlay = false;
								Settings.FirstTime = true;
								myHandler.sendEmptyMessage(5);
								finish();
							}
						})
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								myHandler.sendEmptyMessage(6);
								
								ExitDialog.dismiss();
								
							}
						})
				.setNeutralButton("Rate Us",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								FlurryAgent.logEvent("Rateus", true); // Flurry
								// Event
								// Logged...
								String url = "market://details?id="
										+ MainMenuActivity.this.getPackageName();
								Prefs.setRating();
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								MainMenuActivity.this.startActivity(i);
								finish();
							}
						});
		ExitDialog = exitBuilder.create();

		new AlertDialog.Builder(this)
				.setMessage("How did you find our app?")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("I like it",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								FlurryAgent.logEvent("Rateus", true); // Flurry
								// Event
								// Logged...
								String url = "market://details?id="
										+ MainMenuActivity.this.getPackageName();
								Prefs.setRating();
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								MainMenuActivity.this.startActivity(i);
							}
						})
				.setNeutralButton("There is a bug",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								startActivity(new Intent(
										MainMenuActivity.this, Feedback.class));
							}
						})
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								myHandler.sendEmptyMessage(6);
							}
						});
		// OK passes 20 to Prefs.setCoins.
		AlertDialog.Builder bonusBuilder = new AlertDialog.Builder(this);
		bonusBuilder.setMessage("You have Got 20 Burger Points as Daily Bonus.")
				.setCancelable(false).setIcon(R.drawable.ic_launcher)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Prefs.setCoins(20);
					}
				});
		DailyBonusDialog = bonusBuilder.create();

	}

	// Call All Methods Requiring OpenGL Instance Initialization...
	public void CallInitializations() {
		// MainMenuScene is given this activity; it must exist before AllScenesLoaded or
		// setMainMenu are called.
		mainMenuScene = new MainMenuScene(this);
	}

	/**
	 * Handler
	 */
	Handler myHandler;

	/**
	 * Stores the text and leaves the toast itself to myHandler.
	 */
	public void MakeToast(String Msg) {
		message = Msg;
		myHandler.sendEmptyMessage(0);
	}

	/**
	 * Onresume
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Music is restarted only if it is enabled; exceptions, such as a null bgMusic after a
		// failed load, are only logged.
		if (resume_counter > 0) {
			try {
				if (Settings.MusicEnable == true) {

					if (bgMusic.isPlaying() == true) {
						myHandler.sendEmptyMessage(4);
					} else {
						bgMusic.play();
					}
					bgMusic.setLooping(true);
				}
			} catch (Exception e) {
				Log.d("Error", "Error in    " + e);
			}
		}
		TenlogixAds.onResume(this);
	}

	/**
	 * Onpause
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// Counted before the music is paused so the next onResume knows the activity has been
		// paused before.
		resume_counter++;
		try {
			if (Settings.MusicEnable == true)
				bgMusic.pause();
		} catch (Exception e) {
			Log.d("Error", "Error in    " + e);
		}
		TenlogixAds.onPause(this);
	}

	@Override
	protected int getLayoutID() {

		// Layout that holds the render surface and the ad container.
		return R.layout.chefactivityads;
	}

	@Override
	protected int getRenderSurfaceViewID() {

		// View in that layout that the engine renders into.
		return R.id.xmllayoutRenderSurfaceView;
	}

}
