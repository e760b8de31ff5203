package mainheader;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import bindings.Binding;

/**
 * View binding for the search layout of view_main_activity_header_default.
 */
public final class MainActivityHeaderBinding implements Binding {
    public final RelativeLayout root;
    public final FrameLayout adLayout;

    public MainActivityHeaderBinding(RelativeLayout root, FrameLayout adLayout) {
        this.root = root;
        this.adLayout = adLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
