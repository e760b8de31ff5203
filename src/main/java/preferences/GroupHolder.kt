package preferences

import android.view.ViewGroup

/** A screen with a list container that takes the focus once it is laid out. */
interface GroupHolder {
    val container: ViewGroup
}
