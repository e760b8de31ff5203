// Stand-in for a dialog of AndroidX MediaRouter (not served here).
package androidx.mediarouter.app

import android.app.Dialog
import android.content.Context

/** The route chooser dialog; the app only closes it. */
open class e_2(context: Context) : Dialog(context)
