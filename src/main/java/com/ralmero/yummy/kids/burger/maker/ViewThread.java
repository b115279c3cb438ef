/*
 * Draws its Panel over and over while mRun is true. The field is volatile, so setRunning called
 * from another thread is seen by the loop.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Panel's drawing thread: while running it draws the panel on its surface.
 */
public class ViewThread extends Thread {
	private final Panel mPanel;
	private final SurfaceHolder mHolder;
	private volatile boolean mRun = false;

	public ViewThread(Panel panel) {
		mPanel = panel;
		mHolder = panel.getHolder();
	}

	public void setRunning(boolean run) {
		mRun = run;
	}

	@Override
	public void run() {
		while (mRun) {
			Canvas canvas = mHolder.lockCanvas();
			// A null canvas skips the frame, and the loop tries again.
			if (canvas != null) {
				try {
					synchronized (mHolder) {
						mPanel.doDraw(canvas);
					}
				} finally {
					mHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
