package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet

private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
private const val APP_NS = "http://schemas.android.com/apk/res-auto"

/** The text array that the XML attribute [name] (android: or app: namespace) points at, or empty. */
internal fun Context.textArrayAttr(attrs: AttributeSet?, name: String): Array<CharSequence> {
    val id = attrs?.getAttributeResourceValue(ANDROID_NS, name, 0)?.takeIf { it != 0 }
        ?: attrs?.getAttributeResourceValue(APP_NS, name, 0) ?: 0
    return if (id != 0) resources.getTextArray(id) else emptyArray()
}

/** The text of the XML attribute [name] in the app: namespace, a string resource or a literal. */
internal fun Context.stringAttr(attrs: AttributeSet?, name: String): String? {
    val id = attrs?.getAttributeResourceValue(APP_NS, name, 0) ?: 0
    return if (id != 0) getString(id) else attrs?.getAttributeValue(APP_NS, name)
}
