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

    /** The same as [value]. */
    fun F(): String = value

    /**
     * The labels as the settings screen fills them: slots left empty at the end are dropped. The
     * other lists the screen sets after it ([V], [imageUrls], [groupTitles]) take the same length.
     */
    var U: Array<CharSequence?>
        get() = arrayOf(*entries)
        set(labels) { entries = labels.copyOf(labels.indexOfLast { it != null } + 1).map { it ?: "" }.toTypedArray() }

    /** The stored values, as long as the labels; the same as [entryValues]. */
    var V: Array<CharSequence?>
        get() = arrayOf(*entryValues)
        set(values) { entryValues = sameLength(values) }

    /** The icons' addresses, as long as the labels; the same as [entryIcons]. */
    var imageUrls: Array<CharSequence?>
        get() = arrayOf(*entryIcons)
        set(urls) { entryIcons = sameLength(urls) }

    /** The group titles, as long as the labels; the same as [entryGroups]. */
    var groupTitles: Array<CharSequence?>
        get() = arrayOf(*entryGroups)
        set(titles) { entryGroups = sameLength(titles) }

    private fun sameLength(items: Array<CharSequence?>): Array<CharSequence> =
        items.copyOf(entries.size).map { it ?: "" }.toTypedArray()

    public override fun persistString(value: String?): Boolean = super.persistString(value)

    public override fun notifyChanged() = super.notifyChanged()
}
