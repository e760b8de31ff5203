// Compile-time stand-in for WindowInsetsControllerCompat's API 30 implementation that
// billing/RadioRepository.kt's view constructor (never used by the app) holds.
package viewcompat

import android.view.View

class InsetsImpl(var view: View, val kind: Int)
