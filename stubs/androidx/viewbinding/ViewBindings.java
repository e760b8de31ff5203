// Stand-in for androidx.databinding:viewbinding (not served here), which the tooltip library's bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups for generated bindings. */
public final class ViewBindings {
    private ViewBindings() {}

    /** The first view with [id] among the children of [rootView] (depth first), or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}
