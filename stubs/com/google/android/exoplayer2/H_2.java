// Stand-in for a package-private part of ExoPlayer (the holder of one media source in the
// player's playlist), which the served ExoPlayer does not export.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

/** One media source of the playlist. */
public final class H_2 {
    /** The holder's uid, which prefixes the period uids of its source. */
    public final Object b = new Object();
    /** The period ids of the source that are active now. */
    public final List<Object> c = new ArrayList<>();
    /** The index of the source's first window in the playlist. */
    public int d;
}
