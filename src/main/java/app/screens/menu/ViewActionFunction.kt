/*
 * On each call, kind 1 redraws the view; every other kind navigates up through the view's
 * navigation controller.
 */
package app.screens.menu

import android.view.View
import androidx.navigation.Navigation

class ViewActionFunction(
  private val view: View,
  private val kind: Int,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> Navigation.findNavController(view)
        .navigateUp()
      1 -> view.invalidate()
      else -> Navigation.findNavController(view)
        .navigateUp()
    }
  }
}
