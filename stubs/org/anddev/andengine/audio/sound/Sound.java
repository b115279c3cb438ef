// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.audio.sound;

/** A loaded sound effect; playing it makes no sound here. */
public class Sound {
	public void play() {
	}
}
