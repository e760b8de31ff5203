/*
 * Caches one row's label and icon views, kept as the row view's tag by ChoiceArrayAdapter.
 */
package app.preference;

import android.widget.CheckedTextView;
import android.widget.ImageView;

public final class ViewHolder {
    public CheckedTextView labelView;
    public ImageView iconView;
}
