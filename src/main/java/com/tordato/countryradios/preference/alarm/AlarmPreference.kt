/*
 * A preference row that lets the user switch a weekly alarm on or off, shows its time and picks
 * the days it repeats on. onAttachedToHierarchy loads the enabled flag, time and day set from
 * shared preferences. onBindViewHolder then binds the layout, orders and labels the day toggles,
 * and pushes that state into the views through updateViewStates. Later user changes update the
 * models and are written back by savePreferences, which stores the flag and days but not the time.
 * A tap on the time button is passed to changeListener.
 */
package com.tordato.countryradios.preference.alarm

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.core.content.edit
import androidx.core.view.children
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import callbacks.TaskCallback
import com.garlano.ituner.preference.TimePreference
import com.tordato.countryradios.R
import databinding.AlarmBinding
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale

class AlarmPreference(context: Context, attributeSet: AttributeSet) : Preference(context, attributeSet) {

    lateinit var binding: AlarmBinding

    // suppresses saving while the views are being bound
    private var updating: Boolean = false

    // models
    @set:JvmName("setAlarmEnabled")
    var enabled: Boolean = false
    lateinit var time: LocalTime
    /**
     * Short localized time style, with the locale picked by the device's clock setting: French
     * gives a 24-hour clock such as 20:30, and US gives a 12-hour clock with an AM/PM marker.
     */
    private val timeFormatter: DateTimeFormatter =

    DateFormat.is24HourFormat(context)
    .let{ is24  ->
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        .withLocale(if(is24)Locale.FRENCH else Locale.US)
    }

    /**
     * Holds day ids "1" (Sunday) through "7" (Saturday), the same numbering as the Calendar day
     * constants.
     */
    var selectedDays: MutableSet<String> = mutableSetOf <String>()
    var changeListener: TaskCallback? = null

    init {
        layoutResource = R.layout.preference_alarm
    }

    fun updateTimeText() {
        // Needs both binding and time to be initialized, so it only works after attach and bind.
        timeFormatter.format(time).let{ binding.timeButton.text = it }
    }

    private fun getResString(resId: Int): String = context.getString(resId)

    /** The same as [getResString]. */
    fun resString(resId: Int): String = getResString(resId)

    fun savePreferences() {
        // Skips writes while updateViewStates is copying models into the views.
        if (updating) return

        sharedPreferences?.let { sp ->
            val stringSet: Set<String> = selectedDays.toSet()
            sp.edit{
                putBoolean(getResString(R.string.pref_week_alarm_enabled), enabled)
                putStringSet(getResString(R.string.pref_week_alarm_days), stringSet)
            }
        }
    }

    fun disableAlarm() {
        // Does nothing at all, not even saving, if the row has never been bound.
        if (::binding.isInitialized) {
            enabled = false
            binding.enableSwitch?.isChecked = false
            setDaysEnabled(false)
            savePreferences()
        }
    }

    fun setDaysEnabled(isEnabled: Boolean) {
        binding.timeButton?.isEnabled = isEnabled
        binding.weekdays.children.forEach { it.isEnabled = isEnabled }
    }

    override fun onAttachedToHierarchy(preferenceManager: PreferenceManager) {
        super.onAttachedToHierarchy(preferenceManager)
        // Throws if the preference was attached without shared preferences.
        val sharedPreferences = this.sharedPreferences!!
        // init models
        this.enabled =
            sharedPreferences.getBoolean(getResString(R.string.pref_week_alarm_enabled), false)
        // A missing key falls back to 08:00, which the TimePreference helpers split into hour and
        // minute.
        sharedPreferences.getString(getResString(R.string.pref_week_alarm_time), "08:00")
            ?.let { timeStr ->
                this.time = LocalTime.of(
                    TimePreference.parseHour(timeStr),
                    TimePreference.parseMinute(timeStr)
                )
            }
            ?: run {
                this.time = LocalTime.of(0, 0)
            }

        // Copied into a mutable set so the day toggles can add and remove ids; it is empty when
        // nothing is stored.
        this.selectedDays = sharedPreferences.getStringSet(getResString(R.string.pref_week_alarm_days), null)
            ?.toMutableSet() ?: mutableSetOf()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        binding = AlarmBinding.bind(holder.itemView)

        // This listener is attached before updating is raised, so the guard is what stops the
        // programmatic isChecked in updateViewStates from saving.
        binding.enableSwitch.setOnCheckedChangeListener{ _, isChecked->
            if(!updating){
                enabled = isChecked
                setDaysEnabled(isChecked)
                savePreferences()
            }
        }
        updating = true

        // week days management
        val days = LinkedList(listOf(
            binding.monday,
            binding.tuesday,
            binding.wednesday,
            binding.thursday,
            binding.friday,
            binding.saturday,
            binding.sunday
        ))

        // support starting day of week specified by user's locale
        val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek
        // For example, a US locale starts on Sunday, giving Sun, Mon … Sat; every other first day
        // keeps Monday first.
        if (firstDayOfWeek == Calendar.SUNDAY) {
            days.removeLast()
            days.addFirst(binding.sunday)
        }

        // The toggles are removed and re-added so the layout's child order matches the list.
        binding.weekdays.removeAllViews()
        days.forEach { binding.weekdays.addView(it) }

        fun ToggleButton.setTextDay(idRes:Int){
            // Uses the first two characters of the day name, e.g. "Monday" becomes "Mo", for both
            // the on and off text.
            val t = this@AlarmPreference.context.getString(idRes).take(2)
            textOff = t
            textOn = t
        }
        binding.monday.setTextDay(R.string.monday)
        binding.tuesday.setTextDay(R.string.tuesday)
        binding.wednesday.setTextDay(R.string.wednesday)
        binding.thursday.setTextDay(R.string.thursday)
        binding.friday.setTextDay(R.string.friday)
        binding.saturday.setTextDay(R.string.saturday)
        binding.sunday.setTextDay(R.string.sunday)

        updateViewStates()
    }

    private fun updateViewStates() {

        binding.enableSwitch.isChecked = enabled
        setDaysEnabled(enabled)

        updateTimeText()

        // update toggle states
        listOf(
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7"
        ).forEach { id ->
            val isChecked = selectedDays.contains(id)
            // Maps each id onto its toggle; Sunday is "1" even when it is shown last.
            when (id) {
                "1" -> binding.sunday?.isChecked = isChecked
                "2" -> binding.monday?.isChecked = isChecked
                "3" -> binding.tuesday?.isChecked = isChecked
                "4" -> binding.wednesday?.isChecked = isChecked
                "5" -> binding.thursday?.isChecked = isChecked
                "6" -> binding.friday?.isChecked = isChecked
                "7" -> binding.saturday?.isChecked = isChecked
            }
        }

        // The time is not edited here; the callback owner decides what a tap does.
        binding.timeButton.setOnClickListener {
            changeListener?.onTimeClicked()
        }

        // one listener shared by all day toggles
        val dayCheckListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            val day = when (button) {
                binding.sunday -> "1"
                binding.monday -> "2"
                binding.tuesday -> "3"
                binding.wednesday -> "4"
                binding.thursday -> "5"
                binding.friday -> "6"
                binding.saturday -> "7"
                else -> return@OnCheckedChangeListener
            }
            if (isChecked) selectedDays.add(day) else selectedDays.remove(day)
            savePreferences()
        }
        binding.monday.setOnCheckedChangeListener(dayCheckListener)
        binding.tuesday.setOnCheckedChangeListener(dayCheckListener)
        binding.wednesday.setOnCheckedChangeListener(dayCheckListener)
        binding.thursday.setOnCheckedChangeListener(dayCheckListener)
        binding.friday.setOnCheckedChangeListener(dayCheckListener)
        binding.saturday.setOnCheckedChangeListener(dayCheckListener)
        binding.sunday.setOnCheckedChangeListener(dayCheckListener)

        // From here on, switch and toggle changes are saved immediately.
        updating = false
    }
}
