package app.preference;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.garlano.ituner.preference.NumberPickerPreference;

import preferences.BasePreferenceDialog;

public class NumberPickerPrefDialog extends BasePreferenceDialog {
    public NumberPicker numberPicker;

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Min and max are set before setValue, so the stored value is placed within 0–100.
        this.numberPicker.setMinValue(0);
        this.numberPicker.setMaxValue(100);
        this.numberPicker.setWrapSelectorWheel(true);
        NumberPickerPreference pref = (NumberPickerPreference) getPreference();
        this.numberPicker.setValue(pref.value);
    }

    @Override
    public final View onCreateDialogView(Context ctx) {
        // -2 is WRAP_CONTENT and gravity 17 is CENTER, so the picker sits centred at its natural
        // size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        NumberPicker numberPicker = new NumberPicker(getContext());
        this.numberPicker = numberPicker;
        numberPicker.setLayoutParams(params);
        FrameLayout dialogView = new FrameLayout(ctx);
        dialogView.addView(this.numberPicker);
        return dialogView;
    }

    @Override
    public final void onDialogClosed(boolean result) {
        if (result) {
            // Clearing focus commits a number typed into the picker's text field before getValue
            // reads it.
            this.numberPicker.clearFocus();
            int newValue = this.numberPicker.getValue();
            NumberPickerPreference pref = (NumberPickerPreference) getPreference();
            // Only a positive close updates and saves the value; otherwise the preference is left
            // as it was.
            pref.value = newValue;
            pref.persistInt(newValue);
            pref.notifyChanged();
        }
    }
}
