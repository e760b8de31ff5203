// Stand-in for the cast button of AndroidX MediaRouter (not served here).
package androidx.mediarouter.app

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The button that opens the route chooser; here a plain view that finds no routes. */
open class MediaRouteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
