package com.android.volley.toolbox

import com.android.volley.Header

/**
 * An HTTP response of an HTTP stack: status code ([a]), content length ([b]), headers ([c]) and
 * body stream ([d]). Made with no arguments, it stands for the byte buffers that a body is read
 * with.
 */
class a_2(
    @JvmField val a: Int,
    @JvmField val c: List<Header>,
    @JvmField val b: Int,
    @JvmField val d: Any?,
) {
    constructor() : this(0, emptyList(), -1, null)
}
