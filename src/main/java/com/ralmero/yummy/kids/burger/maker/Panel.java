/*
 * Shows a burger photo that the child eats by tapping. A second photo is copied into an offscreen
 * ARGB bitmap, and each release that misses the two top buttons masks an 80-pixel bite out of that
 * copy and plays a sound if sounds are on. The holder callbacks start and stop a ViewThread, and
 * doDraw layers the saved background, the bitten copy and the rate and menu buttons. Button
 * positions and sizes come from getX and getY, which map a 960 by 540 design grid to the display.
 * The menu button opens MainExitDialog, whose buttons finish the activity and open another screen,
 * or close the dialog.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

public class Panel extends SurfaceView implements SurfaceHolder.Callback {
	ImageView decorateAgainBtn, tryNewBtn, notNowBtn;
	Bitmap Rateus;
	Bitmap Menu;
	Bitmap bgr;
	private Context contextt;
	Paint paint;
	private Bitmap mask;
	/**
	 * Last touch position, set on down and move; -100 keeps it outside the view until the first
	 * touch.
	 */
	int X = -100;
	int Y = -100;
	int count = 0;
	Bitmap result;
	private Paint p;
	MediaPlayer EatSound;
	MainExitDialog mainExitDialog;
	/**
	 * Bound to result rather than the screen; the bite step draws through it, so it must stay
	 * bound to result.
	 */
	private Canvas canvas;
	private ViewThread mThread;

	public Panel(Context context) {
		super(context);

		getHolder().addCallback(this);
		mThread = new ViewThread(this);
		contextt = context;
		// MediaPlayer.create returns a prepared player, so each bite can call start directly.
		EatSound = MediaPlayer.create(contextt, R.raw.eat);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// Both photos are read from files that must exist and decode, since the scaling calls
		// below need a bitmap.
		bgr = BitmapFactory.decodeFile("/mnt/sdcard/TempBurgers/burger"
				+ Settings.MainBg, options);
		Rateus = BitmapFactory.decodeResource(getResources(), R.drawable.rate);
		// Scaled as 128 design units each way, e.g. on a 1920 by 1080 display getX(128) is 256 and
		// getY(128) is 256.
		Rateus = Bitmap.createScaledBitmap(Rateus, getX(128), getY(128), true);

		Menu = BitmapFactory.decodeResource(getResources(), R.drawable.menu);
		Menu = Bitmap.createScaledBitmap(Menu, getX(128), getY(128), true);

		bgr = Bitmap.createScaledBitmap(bgr, Settings.CameraWidth,
				Settings.CameraHeight, true);
		mainExitDialog = new MainExitDialog(contextt);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		paint.setColor(0);
		paint.setAlpha(0);
		canvas = new Canvas();
		Bitmap mainImage = BitmapFactory.decodeFile(
				"/mnt/sdcard/TempBurgers/burger" + Settings.EatingBg, options);

		mask = BitmapFactory.decodeResource(getResources(), R.drawable.image2);
		// The bite mask is a fixed 80 by 80 pixels, not scaled with the display, so one bite
		// covers more of a small screen.
		mask = Bitmap.createScaledBitmap(mask, 80, 80, true);

		// The eating image is drawn into an offscreen bitmap that touches punch holes into
		result = Bitmap.createBitmap(Settings.CameraWidth, Settings.CameraHeight,
				Bitmap.Config.ARGB_8888);
		// ARGB_8888 gives result an alpha channel, which the bites lower so that bgr shows
		// through.
		canvas.setBitmap(result);

		p = new Paint();
		// p is shared with the bite step, which sets and then clears its transfer mode.
		p.setFilterBitmap(false);
		canvas.drawBitmap(mainImage, 0, 0, p);
		
		Toast.makeText(contextt, "Tap to Eat...", Toast.LENGTH_SHORT).show();
	}

	// Method used to draw everything
	public void doDraw(Canvas canvas) {
		// draw background
		canvas.drawBitmap(bgr, 0, 0, null);
		// Order matters: result goes over bgr so bitten areas show the background, and the buttons
		// go last so they are never covered.
		canvas.drawBitmap(result, 0, 0, null);
		// getY(5) * -1 lifts both buttons slightly above the top edge; 90 and 750 are design-grid
		// x positions.
		canvas.drawBitmap(Rateus, getX(90), getY(5) * -1, null);
		canvas.drawBitmap(Menu, getX(750), getY(5) * -1, null);
		Log.e("draw", "Drawing");

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			X = (int) event.getX();
			Y = (int) event.getY();

			break;

		case MotionEvent.ACTION_MOVE:

			X = (int) event.getX();
			Y = (int) event.getY();

			// Move only records the position and asks for a redraw; bites happen only on release,
			// not while dragging.
			invalidate();

			break;
		case MotionEvent.ACTION_UP:

			// The rate button's hit box runs from its left edge at getX(90) and from the top of
			// the view, and reaches 20 design units past the drawn button's right and bottom
			// edges; the menu test below uses the same shape at 750.
			if (event.getX() > (getX(90))
					&& event.getX() < (getX(110) + Rateus.getWidth())
					&& event.getY() > (getY(0))
					&& event.getY() < (getY(0) + getY(15) + Rateus.getHeight())) {

				// Opens this app's own store listing through a market URI, which needs an
				// installed app that handles that scheme.
				String url = "market://details?id=" + contextt.getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				contextt.startActivity(i);

			} else if (event.getX() > (getX(750))
					&& event.getX() < (getX(770) + Menu.getWidth())
					&& event.getY() > (getY(0))
					&& event.getY() < (getY(0) + getY(15) + Menu.getHeight())) {

				mainExitDialog.show();

			} else {

				// Erase a bite-shaped area of the eating image at the touch point
				p.setXfermode(new PorterDuffXfermode(
						android.graphics.PorterDuff.Mode.DST_IN));
				// DST_IN keeps result's pixels inside the 80 by 80 square only where the mask is
				// opaque, scaled by its alpha; the square is centred on the lift point, e.g. a
				// release at (300, 200) covers x 260 to 340 and y 160 to 240.
				canvas.drawBitmap(mask, (event.getX() - (mask.getWidth() / 2)),
						(event.getY() - (mask.getHeight() / 2)), p);

				// Clearing the mode returns p to plain drawing for any later use.
				p.setXfermode(null);
				Log.e("touch", "UP");
				if (Settings.SoundsEnable) {
					try {
						// start on a released or unprepared player throws IllegalStateException,
						// which is caught here and only logged.
						EatSound.start();
					} catch (IllegalStateException e) {

						e.printStackTrace();
					}
				}

			}
			break;

		default:
			break;
		}

		// Returning true for every action, down included, keeps the rest of the gesture coming to
		// this view.
		return true;
	}

	// The bite sound's player is released with the view, when the screen closes.
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (EatSound != null)
			EatSound.release();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread cannot be restarted, so a new ViewThread is built when the surface returns
		// after the old one has ended.
		if (!mThread.isAlive()) {
			mThread = new ViewThread(this);
			mThread.setRunning(true);
			mThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		if (mThread.isAlive()) {
			// This only signals the thread to stop; nothing here waits for it to end.
			mThread.setRunning(false);
		}
	}

	private float getScreenWidth() {
		Display display = ((WindowManager) contextt
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getWidth();
	}

	public int getX(float Xd) {
		// Maps a 960-wide design unit to screen pixels: on a 1280-wide display getX(480) gives
		// 480*100/960 = 50, then 0.5*1280 = 640, truncated to int.
		float X = (Xd * 100 / 960);
		return (int) ((X / 100) * getScreenWidth());
	}

	public int getY(float Yd) {
		// Same mapping on a 540-high grid, e.g. getY(270) on a 720-high display is 360.
		float Y = (Yd * 100 / 540);
		return (int) ((Y / 100) * getScreenHeight());
	}

	private float getScreenHeight() {
		Display display = ((WindowManager) contextt
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getHeight();
	}

	public class MainExitDialog extends Dialog implements
			android.view.View.OnClickListener {

		/**
		 * The dialog fills Panel's button fields, which onClick compares against; the transparent
		 * background lets the layout's own artwork show.
		 */
		public MainExitDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.pausedialouge);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			decorateAgainBtn = (ImageView) findViewById(R.id.again);
			tryNewBtn = (ImageView) findViewById(R.id.tryNew);
			notNowBtn = (ImageView) findViewById(R.id.notNow);

			decorateAgainBtn.setOnClickListener(this);
			tryNewBtn.setOnClickListener(this);
			notNowBtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == decorateAgainBtn) {
				((Activity) contextt).finish();
				contextt.startActivity(new Intent(contextt,
						BurgerDecorationActivity.class));

			}
			if (v == tryNewBtn) {
				((Activity) contextt).finish();
    			contextt.startActivity(new Intent(contextt, MainMenuActivity.class));
        	
			}
			if (v == notNowBtn) {
				// cancel closes the dialog and leaves the eating screen as it was.
				cancel();
			}
		}
	}

}
