package com.google.android.exoplayer2

/**
 * Holds one value in [b]: the app-open waterfall that an ad load reports to, or the toolbar that
 * a menu callback belongs to. With three values it holds the splash screen's views: the root
 * ([a]), the text ([b]) and the image ([c]).
 */
class g_2(val a: Any?, val b: Any?, val c: Any?) {
    constructor(b: Any?) : this(null, b, null)
}
