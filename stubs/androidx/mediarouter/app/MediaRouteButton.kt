// Stand-in for the route button of AndroidX MediaRouter (not served here).
package androidx.mediarouter.app

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The cast button of the player; with no route to offer it only shows. */
open class MediaRouteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
