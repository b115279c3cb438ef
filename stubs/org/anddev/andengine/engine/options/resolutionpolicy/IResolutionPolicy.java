// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** How the render surface is sized against the camera. */
public interface IResolutionPolicy {
}
