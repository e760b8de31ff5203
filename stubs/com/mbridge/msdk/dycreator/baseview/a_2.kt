// Stand-in for a helper of the Mintegral SDK (not served here): a string-building step that the
// app's code calls.
package com.mbridge.msdk.dycreator.baseview

object a_2 {
    /** Appends [flag] and then [tail] to [builder] and returns the whole text. */
    @JvmStatic
    fun j(builder: StringBuilder, flag: Boolean, tail: String): String = builder.append(flag).append(tail).toString()
}
