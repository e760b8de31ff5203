package navigation

import androidx.activity.OnBackPressedCallback

/**
 * Hands the back press to [action] while enabled.
 */
class BackPressCallback(enabled: Boolean, private val action: () -> Unit) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = action()
}
