package com.tappx.sdk.android

import io.reactivex.MaybeObserver
import io.reactivex.MaybeSource

/**
 * A step run on a scheduler; [kind] picks it: 10 subscribes [observer] to [source] (the
 * subscribe-on step of a native ad request). [flag] is not read by that step.
 */
class b_2(val observer: Any, val flag: Boolean, val source: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                @Suppress("UNCHECKED_CAST")
                (source as MaybeSource<Any?>).subscribe(observer as MaybeObserver<Any?>)
            }
        }
    }
}
