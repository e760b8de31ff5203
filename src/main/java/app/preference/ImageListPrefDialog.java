package app.preference;

import android.content.Context;

import alert.DialogParams;
import app.dispatch.TaggedHolder;
import preferences.BasePreferenceDialog;

import com.garlano.ituner.preference.ImageListPreference;

/**
 * Icon list choice dialog; this fragment is set as the item click listener.
 */
public class ImageListPrefDialog extends BasePreferenceDialog {
    @Override
    public final void onDialogClosed(boolean result) {
    }

    @Override
    public final void onPrepareDialogBuilder(TaggedHolder builder) {
        ImageListPreference pref = (ImageListPreference) getPreference();
        CharSequence[] labels = pref.entries;
        CharSequence[] values = pref.entryValues;
        CharSequence[] icons = pref.entryIcons;
        // "0" is used when no value is stored yet.
        String selectedValue = pref.getSharedPreferences().getString(pref.getKey(), "0");
        Context ctx = getContext();
        ChoiceArrayAdapter adapter = new ChoiceArrayAdapter(ctx, selectedValue, labels, icons, values);
        DialogParams params = (DialogParams) builder.value;
        params.adapter = adapter;
        params.onClickListener = this;
    }
}
