/*
 * Backs an expandable list of choices grouped by a per-entry key. The constructor turns four
 * parallel arrays into an ordered list of group keys, plus a list of ChoiceItem per group index.
 * Every getter reads those two structures. Child rows show a label, checked when its value equals
 * the selected one, and an icon from a bundled resource or, failing that, a URL through Picasso.
 * Group rows use the titled layout only when the key is non-empty.
 */
package app.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.tordato.countryradios.R;

public final class ChoiceListAdapter extends BaseExpandableListAdapter {
    public final Context ctx;
    /**
     * Distinct group keys in first-seen order; a key's index here is its group position.
     */
    public final ArrayList groups;
    /**
     * Maps group position to that group's ChoiceItem list; the constructor gives every index in
     * groups an entry.
     */
    public final SparseArray childrenByGroup;
    public final CharSequence[] labels;
    public final CharSequence[] values;
    public final CharSequence[] groupKeys;
    public final CharSequence[] icons;
    public final CharSequence selectedValue;
    public final int placeholderIcon;

    public ChoiceListAdapter(Context context, CharSequence[] labels, CharSequence[] values, CharSequence[] groupKeys, CharSequence[] icons, String selectedValue, int placeholderIcon) {
        this.ctx = context;
        this.groups = new ArrayList();
        this.childrenByGroup = new SparseArray();
        this.labels = labels;
        this.values = values;
        this.groupKeys = groupKeys;
        this.icons = icons;
        // Sort the entries into groups, keeping the order in which groups first appear
        for (int i = 0; i < this.labels.length; i++) {
            ChoiceItem item = new ChoiceItem();
            item.label = this.labels[i];
            item.value = this.values[i];
            item.iconName = this.icons[i];
            CharSequence groupName = this.groupKeys[i];
            if (!this.groups.contains(groupName)) {
                this.groups.add(groupName);
            }
            // Groups are only ever appended, so the indices of earlier groups stay fixed while the
            // loop runs.
            int groupIndex = this.groups.indexOf(groupName);
            List list = (List) this.childrenByGroup.get(groupIndex);
            if (list == null) {
                list = new ArrayList();
            }
            if (!list.contains(item)) {
                list.add(item);
            }
            // The put is needed for a newly created list; for an existing one it stores the same
            // object again.
            this.childrenByGroup.put(groupIndex, list);
        }
        this.selectedValue = selectedValue;
        this.placeholderIcon = placeholderIcon;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        List list = (List) this.childrenByGroup.get(groupPosition);
        // Out-of-range positions throw rather than return null.
        return list.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChoiceItem item = (ChoiceItem) getChild(groupPosition, childPosition);
        Context ctx = this.ctx;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_choice, parent, false);
        }
        CheckedTextView txt = (CheckedTextView) view.findViewById(android.R.id.text1);
        CharSequence label = item.label;
        if (label != null && txt != null) {
            txt.setText(label);
            // item.value must be non-null; a null selected value simply leaves every row
            // unchecked.
            txt.setChecked(item.value.equals(this.selectedValue));
        }
        Drawable placeholder = ContextCompat.getDrawable(ctx, this.placeholderIcon);
        Objects.requireNonNull(placeholder);
        ImageView img = (ImageView) view.findViewById(R.id.icon);
        CharSequence iconRef = item.iconName;
        if (iconRef != null && img != null) {
            // Cancels any Picasso load still pending for this recycled image view before a new
            // image is set.
            Picasso.get().cancelRequest(img);
            if (iconRef.equals("")) {
                img.setImageDrawable(placeholder);
            } else {
                // The icon is either a bundled resource name or an image URL
                int resId = ctx.getResources().getIdentifier(item.iconName.toString(), null, ctx.getPackageName());
                // A bundled resource is set directly and synchronously without Picasso; only names
                // that match no resource go to Picasso as URLs.
                if (resId != 0) {
                    Drawable drawable = ContextCompat.getDrawable(ctx, resId);
                    img.setImageDrawable(drawable);
                } else {
                    Picasso.get().load(item.iconName.toString()).placeholder(placeholder).error(placeholder).into(img);
                }
            }
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // A group position with no list gives 0 instead of failing.
        List list = (List) this.childrenByGroup.get(groupPosition);
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CharSequence groupTitle = (CharSequence) getGroup(groupPosition);
        LayoutInflater inflater = LayoutInflater.from(this.ctx);
        // A null or empty key picks the untitled group layout; either layout may lack group_title,
        // which the null check below allows.
        boolean hasTitle = groupTitle != null && !groupTitle.equals("");
        int layoutRes = hasTitle ? R.layout.item_choice_group_title : R.layout.item_choice_group;
        // convertView is not reused, since a recycled view may come from the other of the two
        // group layouts.
        View view = inflater.inflate(layoutRes, parent, false);
        TextView group = (TextView) view.findViewById(R.id.group_title);
        if (group != null) {
            group.setText(groupTitle);
        }
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
