/*
 * Shows the web page dialog with two buttons: Cancel only dismisses, and the contact button opens
 * the prefilled support email through ActionClickListener kind 0.
 */
package app.preference;

import androidx.appcompat.app.AlertDialog;
import com.tordato.countryradios.R;

public class SupportDialog extends WebViewPrefDialog {
    @Override
    public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        DismissClickListener dismissListener = new DismissClickListener();
        builder.setNegativeButton(android.R.string.cancel, dismissListener);
        ActionClickListener clickListener = new ActionClickListener(this, 0);
        builder.setPositiveButton(R.string.contact_support, clickListener);
    }
}
