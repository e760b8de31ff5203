package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

/**
 * A choice among entries shown in groups: [entries] are the labels, [entryValues] the stored
 * values, [entryGroups] the group title of each entry ("" for the untitled group) and
 * [entryIcons] the icon name of each, all from the preference's XML. The chosen value is
 * persisted as a string; "0" while none is stored.
 */
class ExpandableListPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {
    @JvmField
    var entries: Array<CharSequence> = context.textArrayAttr(attrs, "entries")

    @JvmField
    var entryValues: Array<CharSequence> = context.textArrayAttr(attrs, "entryValues")

    @JvmField
    var entryGroups: Array<CharSequence> = context.textArrayAttr(attrs, "entryGroups")

    @JvmField
    var entryIcons: Array<CharSequence> = context.textArrayAttr(attrs, "entryIcons")

    /** The stored value, or "0" when none is stored. */
    val value: String
        get() = getPersistedString("0")

    public override fun persistString(value: String?): Boolean = super.persistString(value)

    public override fun notifyChanged() = super.notifyChanged()
}
