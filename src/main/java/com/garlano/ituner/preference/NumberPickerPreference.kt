package com.garlano.ituner.preference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference

/**
 * A number chosen with a number picker and persisted as an int.
 */
class NumberPickerPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {
    /** The current number; read from storage when the preference is attached. */
    @JvmField
    var value: Int = 0

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInt(index, 0)

    override fun onSetInitialValue(defaultValue: Any?) {
        value = getPersistedInt(defaultValue as? Int ?: 0)
    }

    public override fun persistInt(value: Int): Boolean = super.persistInt(value)

    public override fun notifyChanged() = super.notifyChanged()
}
