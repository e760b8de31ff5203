package widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextClock;
import androidx.appcompat.widget.AppCompatTextView;
import bindings.Binding;
import com.tordato.countryradios.R;

/**
 * View binding for the clock group of layout activity_player.
 */
public final class ClockBinding implements Binding {
    public final FrameLayout root;
    public final TextClock invisibleClock;
    public final AppCompatTextView realClock;

    public ClockBinding(FrameLayout root, TextClock invisibleClock, AppCompatTextView realClock) {
        this.root = root;
        this.invisibleClock = invisibleClock;
        this.realClock = realClock;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** The same view as {@link #realClock}. */
    public AppCompatTextView getTextView() {
        return realClock;
    }

    public static ClockBinding bind(View rootView) {
        TextClock invisibleClock = find(rootView, R.id.invisible_clock);
        AppCompatTextView realClock = find(rootView, R.id.real_clock);
        return new ClockBinding((FrameLayout) rootView, invisibleClock, realClock);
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
