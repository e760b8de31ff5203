package alarm.pipeline;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * View binding for layout pref_sleep_timer: the sleep timer's buttons and stop time.
 */
public final class SleepTimerBinding {
    public final ImageButton toggleButton;
    public final Button timerButton;
    public final TextView stoppingAt;

    public SleepTimerBinding(ImageButton toggleButton, Button timerButton, TextView stoppingAt) {
        this.toggleButton = toggleButton;
        this.timerButton = timerButton;
        this.stoppingAt = stoppingAt;
    }

}
