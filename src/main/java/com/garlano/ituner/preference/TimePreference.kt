package com.garlano.ituner.preference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference

/**
 * A time of day, persisted as "H:M" text without padding (9:05 is "9:5"); "08:00" reads the same
 * way.
 */
class TimePreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {
    @JvmField
    var hour: Int = 0

    @JvmField
    var minute: Int = 0

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? = a.getString(index)

    override fun onSetInitialValue(defaultValue: Any?) {
        val time = getPersistedString(defaultValue as? String ?: "0:0")
        hour = parseHour(time)
        minute = parseMinute(time)
    }

    public override fun persistString(value: String?): Boolean = super.persistString(value)

    public override fun notifyChanged() = super.notifyChanged()

    companion object {
        /** The hour of an "H:M" time, e.g. 9 for "9:5". */
        @JvmStatic
        fun parseHour(time: String): Int = time.split(":")[0].trim().toInt()

        /** The minute of an "H:M" time, e.g. 5 for "9:5". */
        @JvmStatic
        fun parseMinute(time: String): Int = time.split(":")[1].trim().toInt()
    }
}
