package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.appcompat.widget.SwitchCompat;
import bindings.Binding;
import com.tordato.countryradios.R;

/**
 * View binding for layout preference_alarm: the alarm switch, time and week days.
 */
public final class AlarmBinding implements Binding {
    public final LinearLayout root;
    public final SwitchCompat enableSwitch;
    public final Button timeButton;
    public final LinearLayout weekdays;
    public final ToggleButton monday;
    public final ToggleButton tuesday;
    public final ToggleButton wednesday;
    public final ToggleButton thursday;
    public final ToggleButton friday;
    public final ToggleButton saturday;
    public final ToggleButton sunday;

    public AlarmBinding(
            LinearLayout root,
            SwitchCompat enableSwitch,
            Button timeButton,
            LinearLayout weekdays,
            ToggleButton monday,
            ToggleButton tuesday,
            ToggleButton wednesday,
            ToggleButton thursday,
            ToggleButton friday,
            ToggleButton saturday,
            ToggleButton sunday) {
        this.root = root;
        this.enableSwitch = enableSwitch;
        this.timeButton = timeButton;
        this.weekdays = weekdays;
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The same view as {@link #sunday}. */
    public ToggleButton getDay1() {
        return sunday;
    }

    /** The same view as {@link #monday}. */
    public ToggleButton getDay2() {
        return monday;
    }

    /** The same view as {@link #tuesday}. */
    public ToggleButton getDay3() {
        return tuesday;
    }

    /** The same view as {@link #wednesday}. */
    public ToggleButton getDay4() {
        return wednesday;
    }

    /** The same view as {@link #thursday}. */
    public ToggleButton getDay5() {
        return thursday;
    }

    /** The same view as {@link #friday}. */
    public ToggleButton getDay6() {
        return friday;
    }

    /** The same view as {@link #saturday}. */
    public ToggleButton getDay7() {
        return saturday;
    }

    public static AlarmBinding bind(View rootView) {
        SwitchCompat enableSwitch = find(rootView, R.id.enable_switch);
        Button timeButton = find(rootView, R.id.time_button);
        LinearLayout weekdays = find(rootView, R.id.weekdays);
        ToggleButton monday = find(rootView, R.id.monday);
        ToggleButton tuesday = find(rootView, R.id.tuesday);
        ToggleButton wednesday = find(rootView, R.id.wednesday);
        ToggleButton thursday = find(rootView, R.id.thursday);
        ToggleButton friday = find(rootView, R.id.friday);
        ToggleButton saturday = find(rootView, R.id.saturday);
        ToggleButton sunday = find(rootView, R.id.sunday);
        return new AlarmBinding(
                (LinearLayout) rootView,
                enableSwitch,
                timeButton,
                weekdays,
                monday,
                tuesday,
                wednesday,
                thursday,
                friday,
                saturday,
                sunday);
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
