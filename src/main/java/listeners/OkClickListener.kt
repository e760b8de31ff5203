package listeners

import android.content.DialogInterface

/** The OK button of a dialog: it closes the dialog. [kind] tells the dialogs apart. */
class OkClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
