// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.audio.music;

/** The engine's music manager, handed to MusicFactory. */
public class MusicManager {
}
