package accessibility

import android.view.View

/** An accessibility action performed on a view; returns whether it was handled. */
interface ViewCommand {
    fun perform(view: View): Boolean
}
