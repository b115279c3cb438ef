// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.audio.sound;

/** The engine's sound manager, handed to SoundFactory. */
public class SoundManager {
}
