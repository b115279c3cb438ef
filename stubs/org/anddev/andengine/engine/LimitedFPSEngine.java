// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

/** An engine that updates at most the given number of frames a second. */
public class LimitedFPSEngine extends Engine {
	private final long mFrameMillis;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		mFrameMillis = 1000 / pFramesPerSecond;
	}

	@Override
	protected long getFrameMillis() {
		return mFrameMillis;
	}
}
