// Stand-in for androidx.databinding:viewbinding (not served here), which the tooltip library's bindings implement.
package androidx.viewbinding;

import android.view.View;

/** A generated binding of a layout, holding its root view. */
public interface ViewBinding {
    View getRoot();
}
