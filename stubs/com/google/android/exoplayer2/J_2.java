// Stand-in for a package-private part of ExoPlayer (the player's playlist of media sources),
// which the served ExoPlayer does not export.
package com.google.android.exoplayer2;

import exodrm.ExoDrmEventDispatcher;
import exosource.ExoSourceEventDispatcher;

/** The playlist's dispatchers of media source and DRM events. */
public final class J_2 {
    public final ExoSourceEventDispatcher e;
    public final ExoDrmEventDispatcher f;

    public J_2(ExoSourceEventDispatcher e, ExoDrmEventDispatcher f) {
        this.e = e;
        this.f = f;
    }
}
