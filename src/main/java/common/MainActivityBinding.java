package common;

import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import bindings.Binding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for layout main_activity: the ad banner, the bottom tabs and the mini player.
 */
public final class MainActivityBinding implements Binding {
    public final CoordinatorLayout rootLayout;
    public final FrameLayout adContainer;
    public final BottomNavigationView crBottombar;
    public final FrameLayout playingContainer;

    public MainActivityBinding(
            CoordinatorLayout rootLayout,
            FrameLayout adContainer,
            BottomNavigationView crBottombar,
            FrameLayout playingContainer) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.crBottombar = crBottombar;
        this.playingContainer = playingContainer;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /** The same view as {@link #rootLayout}. */
    public CoordinatorLayout getCoordinatorLayout() {
        return rootLayout;
    }

    /** The same view as {@link #crBottombar}. */
    public BottomNavigationView getBottomNavigation() {
        return crBottombar;
    }
}
