package app.preference;

import alert.DialogParams;
import app.dispatch.TaggedHolder;

/**
 * Web page dialog with a Cancel button and a button that opens the support email.
 */
public class SupportDialog extends WebViewPrefDialog {
    @Override
    public final void onPrepareDialogBuilder(TaggedHolder builder) {
        DismissClickListener dismissListener = new DismissClickListener();
        DialogParams params = (DialogParams) builder.value;
        params.negativeButtonText = params.context.getText(android.R.string.cancel);
        params.negativeButtonListener = dismissListener;
        // Kind 0 selects the support email action.
        ActionClickListener clickListener = new ActionClickListener(this, 0);
        params.positiveButtonText = params.context.getText(2132017581);
        params.positiveButtonListener = clickListener;
    }
}
