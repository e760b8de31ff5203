package app.preference;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.garlano.ituner.preference.ImageListPreference;

/**
 * Icon list choice dialog; this fragment is set as the item click listener.
 */
public class ImageListPrefDialog extends PreferenceDialogFragmentCompat {
    @Override
    public final void onDialogClosed(boolean result) {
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
