/*
 * Saves the tapped child row of an expandable list preference dialog as the preference's value,
 * then closes the dialog.
 */
package app.preference;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.garlano.ituner.preference.ExpandableListPreference;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ExpandableListPrefDialog host;

    public ChildClickListener(ExpandableListPrefDialog dialog) {
        this.host = dialog;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ExpandableListPrefDialog dialog = this.host;
        Dialog host = dialog.getDialog();
        // Returning false when the dialog is gone or no adapter is bound yet leaves the tap
        // unhandled, so the list applies its default handling.
        if (host != null) {
            ChoiceListAdapter adapter = dialog.adapter;
            if (adapter != null) {
                ChoiceItem item = (ChoiceItem) adapter.getChild(groupPosition, childPosition);
                ExpandableListPreference pref = (ExpandableListPreference) dialog.getPreference();
                pref.persistString(item.value.toString());
                // notifyChanged lets views showing this preference rebind, so for example its
                // summary reflects the new value.
                pref.notifyChanged();
                host.dismiss();
                return true;
            }
        }
        return false;
    }
}
