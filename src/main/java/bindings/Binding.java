package bindings;

import android.view.View;

/**
 * A view binding: holds the views of one inflated layout.
 */
public interface Binding {
    /** The root view of the bound layout. */
    View getRoot();
}
