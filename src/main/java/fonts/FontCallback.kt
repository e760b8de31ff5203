package fonts

import android.graphics.Typeface

/** Told when a requested font has loaded. */
fun interface FontCallback {
    fun onFontLoaded(typeface: Typeface)
}
