/*
 * Each call reads c_2.j() again and returns title for kind 0, or title2 for any other kind.
 */
package app.screens.menu

import com.google.common.util.concurrent.c_2

class ProviderFunction(private val kind: Int) : () -> Any? {

  override fun invoke(): Any? = if (kind == 0)
    c_2.j().title
  else
    c_2.j().title2

  companion object {
    @JvmField
    val PRIMARY_PROVIDER = ProviderFunction(0)

    @JvmField
    val SECONDARY_PROVIDER = ProviderFunction(1)
  }
}
