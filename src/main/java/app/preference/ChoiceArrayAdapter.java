/*
 * Renders the rows of a single-choice list dialog, each with a checkable label and an icon.
 * Labels, values and icons are parallel arrays indexed by row position. The row whose value equals
 * the selected value is shown checked. Row views are recycled through a tag holding their child
 * views, and icons load through Picasso from either a bundled resource or a URL.
 */
package app.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;

import java.util.Objects;
import com.tordato.countryradios.R;

public final class ChoiceArrayAdapter extends ArrayAdapter {
    public final CharSequence[] icons;
    public final int layoutId = R.layout.item_choice;
    /**
     * Reassigned on every getView call to the current row's holder, so it only describes the row
     * being bound.
     */
    public ViewHolder holder;
    public final CharSequence[] labels;
    public final CharSequence selectedValue;
    public final CharSequence[] values;

    public ChoiceArrayAdapter(Context context, String value, CharSequence[] labels, CharSequence[] icons, CharSequence[] values) {
        super(context, R.layout.item_choice, labels);
        this.labels = labels;
        this.icons = icons;
        this.values = values;
        this.selectedValue = value;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(this.layoutId, parent, false);
            this.holder = new ViewHolder();
            this.holder.labelView = (CheckedTextView) view.findViewById(android.R.id.text1);
            this.holder.iconView = (ImageView) view.findViewById(R.id.icon);
            view.setTag(this.holder);
        } else {
            Object tag = view.getTag();
            this.holder = (ViewHolder) tag;
        }
        CharSequence key = this.values[position];
        CharSequence label = this.labels[position];
        if (label != null && this.holder.labelView != null) {
            this.holder.labelView.setText(label);
            // selectedValue must not be null, since equals is called on it.
            this.holder.labelView.setChecked(this.selectedValue.equals(key));
        }
        Drawable placeholder = ContextCompat.getDrawable(getContext(), R.drawable.ic_choice_placeholder);
        Objects.requireNonNull(placeholder);
        CharSequence resName = this.icons[position];
        if (resName != null && this.holder.iconView != null) {
            // A recycled view may still have a load pending for its previous row; cancelling it
            // stops that image from landing in this row.
            Picasso.get().cancelRequest(this.holder.iconView);
            if (resName.equals("")) {
                this.holder.iconView.setImageDrawable(placeholder);
            } else {
                // The icon is either a bundled resource name or an image URL
                int resId = getContext().getResources().getIdentifier(resName.toString(), null, getContext().getPackageName());
                if (resId != 0) {
                    // fit makes Picasso wait until the view has a size; centerInside keeps the
                    // whole image visible within it.
                    Picasso.get().load(resId).fit().centerInside().placeholder(placeholder).error(placeholder).into(this.holder.iconView);
                } else {
                    Picasso.get().load(resName.toString()).fit().centerInside().placeholder(placeholder).error(placeholder).into(this.holder.iconView);
                }
            }
        }
        return view;
    }
}
