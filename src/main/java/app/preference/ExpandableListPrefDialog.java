/*
 * Shows an expandable list preference as a dialog of grouped choices. On bind it builds a
 * ChoiceListAdapter from the preference's entry, value, group and icon arrays and its current
 * value. It then attaches the child-click listener that saves a tapped choice and closes the
 * dialog.
 */
package app.preference;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garlano.ituner.preference.ExpandableListPreference;

import androidx.preference.PreferenceDialogFragmentCompat;
import com.tordato.countryradios.R;

public class ExpandableListPrefDialog extends PreferenceDialogFragmentCompat {
    public ChoiceListAdapter adapter;
    /**
     * Created along with the dialog; it reads adapter only after onBindDialogView has set it.
     */
    public final ChildClickListener childClickListener = new ChildClickListener(this);
    public ExpandableListView listView;

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        ExpandableListPreference pref = (ExpandableListPreference) getPreference();
        String selectedValue = pref.getValue();
        this.listView = (ExpandableListView) view.findViewById(R.id.list);
        BaseBundle args = requireArguments();
        // The placeholder drawable id comes from the fragment arguments and is 0 when absent.
        int placeholderRes = args.getInt("placeholder_icon", 0);
        Context ctx = getContext();
        CharSequence[] labels = pref.entries;
        CharSequence[] values = pref.entryValues;
        CharSequence[] groups = pref.entryGroups;
        CharSequence[] iconNames = pref.entryIcons;
        ChoiceListAdapter adapter = new ChoiceListAdapter(ctx, labels, values, groups, iconNames, selectedValue, placeholderRes);
        this.adapter = adapter;
        this.listView.setAdapter(adapter);
        this.listView.setOnChildClickListener(this.childClickListener);
        // Only the untitled group starts expanded
        int groupCount = this.adapter.groups.size();
        for (int i = 0; i < groupCount; i++) {
            CharSequence group = (CharSequence) this.adapter.groups.get(i);
            String expectedKey = "";
            // Example: groups "", "Rock" expand group 0 and collapse group 1.
            if (group.equals(expectedKey)) {
                this.listView.expandGroup(i);
            } else {
                this.listView.collapseGroup(i);
            }
        }
    }

    /**
     * Nothing to save here, because ChildClickListener persists the choice at tap time.
     */
    @Override
    public final void onDialogClosed(boolean result) {
    }
}
