package app.preference;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.garlano.ituner.preference.ImageListPreference;

/**
 * Icon list choice dialog; this fragment is set as the item click listener.
 */
public class ImageListPrefDialog extends PreferenceDialogFragmentCompat {
    /** The tapped row, or -1 while none is tapped (a button gives a negative which). */
    public int clickedIndex = -1;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickedIndex = which;
        super.onClick(dialog, which);
    }

    /**
     * The tapped row's value is handed to the preference's change listener and, when it takes it,
     * stored.
     */
    @Override
    public final void onDialogClosed(boolean result) {
        ImageListPreference pref = (ImageListPreference) getPreference();
        if (clickedIndex >= 0 && pref.callChangeListener(pref.entryValues[clickedIndex].toString())) {
            pref.persistString(pref.entryValues[clickedIndex].toString());
        }
    }

    @Override
    public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        ImageListPreference pref = (ImageListPreference) getPreference();
        CharSequence[] labels = pref.entries;
        CharSequence[] values = pref.entryValues;
        CharSequence[] icons = pref.entryIcons;
        // "0" is used when no value is stored yet.
        String selectedValue = pref.getSharedPreferences().getString(pref.getKey(), "0");
        Context ctx = getContext();
        ChoiceArrayAdapter adapter = new ChoiceArrayAdapter(ctx, selectedValue, labels, icons, values);
        builder.setAdapter(adapter, this);
    }
}
