package app.preference;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import com.garlano.ituner.preference.TimePreference;

import preferences.BasePreferenceDialog;
import widgets.TimePickerWidget;

/**
 * Null until onCreateDialogView, which the preference dialog runs before onBindDialogView.
 */
public class TimePrefDialog extends BasePreferenceDialog {
    public TimePickerWidget timePicker = null;

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        TimePreference pref = (TimePreference) getPreference();
        int hour = pref.hour;
        this.timePicker.setCurrentHour(hour);
        int minute = pref.minute;
        this.timePicker.setCurrentMinute(minute);
    }

    @Override
    public final View onCreateDialogView(Context ctx) {
        this.timePicker = new TimePickerWidget(ctx);
        Context dialogCtx = getContext();
        // Follows the device's 12- or 24-hour setting.
        boolean is24h = DateFormat.is24HourFormat(dialogCtx);
        this.timePicker.setIs24HourView(is24h);
        return this.timePicker;
    }

    @Override
    public final void onDialogClosed(boolean result) {
        if (result) {
            Integer hour = this.timePicker.getCurrentHour();
            int intValue = hour.intValue();
            Integer minute = this.timePicker.getCurrentMinute();
            int intValue2 = minute.intValue();
            // Stored as "H:M" with no padding, so 9:05 becomes "9:5". The preference's parsers
            // read back this same string.
            String timeStr = intValue + ":" + intValue2;
            TimePreference pref = (TimePreference) getPreference();
            // The fields are taken from the stored string so they match exactly what is persisted.
            int hour2 = TimePreference.parseHour(timeStr);
            pref.hour = hour2;
            int minute2 = TimePreference.parseMinute(timeStr);
            pref.minute = minute2;
            pref.persistString(timeStr);
            pref.notifyChanged();
        }
    }
}
