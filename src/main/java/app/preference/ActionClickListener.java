/*
 * Shares one listener type across preference dialogs, switching on the kind given at construction.
 * The host dialog is cast to the type that kind expects, a SupportDialog for kind 0 and a dialog
 * whose preference is a ListPreference otherwise.
 */
package app.preference;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.ListPreference;

import java.util.Locale;
import com.tordato.countryradios.R;

/**
 * Kind 0 sends a support email from a SupportDialog. Any other kind records a list pick on the
 * list preference of its dialog.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PreferenceDialogFragmentCompat host;

    public ActionClickListener(PreferenceDialogFragmentCompat host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceDialogFragmentCompat dialogObj = this.host;
        switch (this.kind) {
            case 0:
                // Opens a mail chooser with the app and device details filled in
                SupportDialog sd = (SupportDialog) dialogObj;
                // subjectTemplate holds the plain app name and fills the body's Application line.
                // The subject appends " Help", so an app named Radio gets the subject "Radio
                // Help".
                String subjectTemplate = sd.getString(R.string.app_name);
                Object[] args = {sd.getString(R.string.app_name), " Help"};
                String subject = String.format("%s%s", args);
                Locale locale = Locale.US;
                String version = com.google.common.util.concurrent.c_2.j().getVersionName();
                String device = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
                String androidVersion = Build.VERSION.RELEASE;
                String body = String.format("Application: %s\nVersion: %s\nDevice: %s\nAndroid version: %s\n\n", subjectTemplate, version, device, androidVersion);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", body);
                Intent intent2 = new Intent("android.intent.action.SENDTO");
                Uri uri = Uri.parse("mailto:");
                intent2.setData(uri);
                // SEND carries the extras, while the SENDTO mailto: selector limits the chooser to
                // apps that handle email.
                intent.setSelector(intent2);
                Intent chooser = Intent.createChooser(intent, subject);
                sd.startActivity(chooser);
                break;
            default:
                // which is the tapped row index, so it must fall within the entry values array;
                // values rather than display entries are used because values are what the
                // preference stores.
                final ListPreference preference = (ListPreference) dialogObj.getPreference();
                // The pick is recorded as a confirmed choice (when the preference's listener takes
                // it) before dismissal.
                final String value = preference.getEntryValues()[which].toString();
                if (preference.callChangeListener(value)) {
                    preference.setValue(value);
                }
                // The dialog closes even when the listener rejects the value, and the stored value
                // then stays as it was.
                dialog.dismiss();
        }
    }
}
