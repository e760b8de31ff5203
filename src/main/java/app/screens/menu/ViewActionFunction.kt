package app.screens.menu

import android.view.View
import com.facebook.appevents.n_2

class ViewActionFunction(
  private val view: View,
  private val kind: Int,
) : () -> Unit {
  override fun invoke() {
    // Every kind except 1 navigates up; kind 1 only redraws the view.
    when (kind) {
      0 -> n_2.g(view)
        .navigateUp()
      1 -> view.invalidate()
      else -> n_2.g(view)
        .navigateUp()
    }
  }
}
