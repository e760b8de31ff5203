/*
 * Shows a sleep timer as one row in a preference screen and keeps three of its views in step with
 * three fields: the timer length in minutes, whether it is running, and its start time.
 * onAttachedToHierarchy loads these fields from shared preferences. onBindViewHolder then builds
 * the view binding, draws the row and attaches click listeners. updateTimeLabel, updateButtons and
 * updateStoppingAt all read the lateinit binding, so they must not run before a bind. saveTimer
 * writes only the start time back to storage, and it does nothing while a bind is in progress.
 */
package com.tordato.countryradios.preference.sleeptimer

import alarm.pipeline.SleepTimerBinding
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import app.dispatch4.RoleHandler
import app.sleeptimer.SleepTimerClickListener
import com.tordato.countryradios.R
import java.text.DateFormat
import java.util.Date

class SleepTimerPreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {
    lateinit var binding: SleepTimerBinding
    /**
     * Length of the timer in minutes, read from storage when the preference is attached, with 15
     * as the default when the key is absent.
     */
    var timerMinutes: Int = 0
    var timerRunning: Boolean = false
    /**
     * Start of the running timer in epoch milliseconds; a stored value of 0 marks the timer as
     * stopped.
     */
    var startTime: Long = 0

    /** The same as [timerMinutes]. */
    var minutes: Int
        get() = timerMinutes
        set(value) { timerMinutes = value }

    /** The same as [timerRunning]. */
    var isActive: Boolean
        get() = timerRunning
        set(value) { timerRunning = value }
    var listener: RoleHandler? = null
    /**
     * True only while onBindViewHolder is drawing the row; saveTimer checks it and returns early.
     */
    private var isBinding = false

    init {
        layoutResource = R.layout.pref_sleep_timer
    }

    /**
     * Shows whole minutes alone below one hour and hours plus zero-padded minutes from one hour
     * up, picking format arguments by position; for example 45 gives 2700 s and "45m", and 90
     * gives 5400 s, then 1 and 30, and "1h 30m".
     */
    fun updateTimeLabel() {
        val totalSeconds = timerMinutes.toLong() * 60
        val timeLabel = if (totalSeconds < 3600) {
            String.format("%2\$dm", totalSeconds / 3600, totalSeconds / 60, (totalSeconds / 60) % 60)
        } else {
            String.format("%1\$dh %3\$02dm", totalSeconds / 3600, totalSeconds / 60, (totalSeconds / 60) % 60)
        }

        binding.timerButton.text = timeLabel
    }

    fun resString(id: Int): String {
        return context.getString(id)
    }

    override fun onAttachedToHierarchy(preferenceManager: PreferenceManager) {
        super.onAttachedToHierarchy(preferenceManager)

        val sharedPreferences = sharedPreferences!!

        // Default of 15 minutes when nothing has been stored yet.
        timerMinutes = sharedPreferences.getInt(resString(R.string.sleep_timer_minutes), 15)
        startTime = sharedPreferences.getLong(resString(R.string.sleep_timer_start_time), 0)
        // Whether the timer runs is never stored on its own; it is derived from a non-zero start
        // time.
        timerRunning = startTime > 0
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Looks up the layout's views the way a generated view binding does
        val itemView = holder.itemView
        // Each lookup first stores its id in id, so the exception at the end names the view that
        // is missing.
        var id = R.id.toggle_button
        val toggleButton = itemView.findViewById<View>(id) as ImageButton?
        if (toggleButton != null) {
            id = R.id.timer_button
            val timerButton = itemView.findViewById<View>(id) as Button?
            if (timerButton != null) {
                id = R.id.stopping_at
                val stoppingAt = itemView.findViewById<View>(id) as TextView?
                if (stoppingAt != null) {
                    id = android.R.id.title
                    // The title view must exist, but it is not kept in the binding.
                    if (itemView.findViewById<View>(id) as TextView? != null) {
                        itemView as ConstraintLayout
                        binding = SleepTimerBinding(toggleButton, timerButton, stoppingAt)

                        // Setting the flag here keeps saveTimer from writing to storage while the
                        // row is drawn.
                        isBinding = true
                        updateTimeLabel()
                        updateButtons()
                        updateStoppingAt()

                        binding.timerButton.setOnClickListener(SleepTimerClickListener(this, 0))
                        binding.toggleButton.setOnClickListener(SleepTimerClickListener(this, 1))

                        isBinding = false
                        return
                    }
                }
            }
        }
        // Reached only when one of the four views is absent.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }

    fun updateButtons() {
        val toggleResId = if (timerRunning) R.drawable.ic_sleep_timer_stop else R.drawable.ic_sleep_timer_play

        binding.toggleButton.setImageResource(toggleResId)
        // The length can't be changed while the timer runs.
        binding.timerButton.isEnabled = !timerRunning
    }

    @SuppressLint("SetTextI18n")
    fun updateStoppingAt() {
        if (!timerRunning) {
            binding.stoppingAt.visibility = View.INVISIBLE
            return
        }

        // Stop time is the start time plus the length in milliseconds; for example, 15 minutes
        // adds 900000 ms.
        val stopTime = startTime + timerMinutes.toLong() * 60000L
        val stopDate = Date(stopTime)
        // Style 3 is DateFormat.SHORT, so the time is shown in the locale's short form without
        // seconds.
        val stopTimeString = DateFormat.getTimeInstance(3).format(stopDate)

        binding.stoppingAt.visibility = View.VISIBLE
        binding.stoppingAt.text = "Stopping at $stopTimeString"
    }

    fun saveTimer() {
        if (isBinding) return

        val sharedPreferences = sharedPreferences ?: return

        // A stopped timer stores 0, which becomes not running on the next load; the minutes value
        // is not written here.
        val actualStartTime = if (timerRunning) startTime else 0
        sharedPreferences.edit {
            putLong(resString(R.string.sleep_timer_start_time), actualStartTime)
        }
    }
}
