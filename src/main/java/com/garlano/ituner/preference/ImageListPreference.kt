package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

/**
 * A choice shown as a list of images: [entries] are the labels, [entryValues] the stored values
 * and [entryIcons] the icon name of each, all from the preference's XML.
 */
class ImageListPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {
    @JvmField
    var entries: Array<CharSequence> = context.textArrayAttr(attrs, "entries")

    @JvmField
    var entryValues: Array<CharSequence> = context.textArrayAttr(attrs, "entryValues")

    @JvmField
    var entryIcons: Array<CharSequence> = context.textArrayAttr(attrs, "entryIcons")

    /** The icons' paths; the same as [entryIcons]. */
    var imagePaths: Array<CharSequence?>
        get() = arrayOf(*entryIcons)
        set(paths) { entryIcons = paths.map { it ?: "" }.toTypedArray() }

    public override fun persistString(value: String?): Boolean = super.persistString(value)
}
