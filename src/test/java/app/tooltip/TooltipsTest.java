package app.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.skydoves.balloon.BalloonPersistence;
import com.tordato.countryradios.R;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A tooltip shows on its anchor once per preference name (job 23). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TooltipsTest {
    @Test
    public void aTooltipShowsOncePerPreferenceName() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        BalloonPersistence persistence = BalloonPersistence.getInstance(activity);
        String key = "pref_key_tooltip_favorites";
        assertTrue(persistence.shouldShowUp(key, 1));
        Tooltips.INSTANCE.showBalloon(activity, activity, "Your favourites are here",
                R.drawable.text_balloon_a, anchor, key, v -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(persistence.shouldShowUp(key, 1));
        assertEquals(1, activity.getSharedPreferences("com.skydoves.balloon", 0).getInt("SHOWED_UP" + key, 0));
    }
}
