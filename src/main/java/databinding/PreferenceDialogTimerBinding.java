package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import bindings.Binding;
import com.tordato.countryradios.R;

/**
 * View binding for layout preference_dialog_timer: the sleep timer's minutes picker.
 */
public final class PreferenceDialogTimerBinding implements Binding {
    public final LinearLayout root;
    public final NumberPicker numberPickerTimeout;
    public final TextView textPreferenceMessage;

    public PreferenceDialogTimerBinding(
            LinearLayout root,
            NumberPicker numberPickerTimeout,
            TextView textPreferenceMessage) {
        this.root = root;
        this.numberPickerTimeout = numberPickerTimeout;
        this.textPreferenceMessage = textPreferenceMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PreferenceDialogTimerBinding bind(View rootView) {
        NumberPicker numberPickerTimeout = find(rootView, R.id.number_picker_timeout);
        TextView textPreferenceMessage = find(rootView, R.id.text_preference_message);
        return new PreferenceDialogTimerBinding((LinearLayout) rootView, numberPickerTimeout, textPreferenceMessage);
    }

    /** Looks a required view up, naming it when it is missing. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
