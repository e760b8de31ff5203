package app.callbacks

import android.view.View

/**
 * Click listener that forwards every click to [callback]; [kind] identifies the call site.
 */
class CallbackClickListener(
  private val callback: () -> Unit,
  private val kind: Int,
) : View.OnClickListener {

  /**
   * Every kind, including ones not listed, runs the same callback. The clicked view is ignored and
   * may be null.
   */
  override fun onClick(v: View?) {
    val c = callback
    when (kind) {
      0 -> {c()}
      1 -> {c()}
      2 -> {c()}
      3 -> {c()}
      4 -> {c()}
      5 -> {c()}
      6 -> {c()}
      7 -> {c()}
      8 -> {c()}
      else -> c()
    }
  }
}
