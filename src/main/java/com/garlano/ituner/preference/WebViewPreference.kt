package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

/**
 * Opens the page at [url], the preference's XML attribute, in a dialog.
 */
open class WebViewPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {
    @JvmField
    var url: String? = context.stringAttr(attrs, "url")
}
