package com.tappx.image

/**
 * Holds one value in [b]: the cast media player that its cast player reads back, the app-open
 * ad that a show callback belongs to, the owner of a listener, or (made empty and filled after)
 * the favourites screen's header view.
 */
class A0_2(var b: Any? = null)
