// Compile-time stand-in for the extension constructor lookup of billing/DataReasonCodes.kt's
// extension loader case (ExoPlayer's extension loading, never constructed by the app).
package com.applovin.impl.sdk.nativeAd

import java.lang.reflect.Constructor

class d_2 {
    fun b(): Constructor<*>? = throw UnsupportedOperationException("not reachable from the app")
}
