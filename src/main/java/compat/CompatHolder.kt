package compat

import android.view.View

/**
 * A holder whose [payload] the repository reads; made with a view and a kind ([view], [kind]),
 * as the repository's view constructor does before API 30.
 *
 * Plainest form: it holds what is put in [payload].
 */
class CompatHolder(val view: View?, val kind: Int) {

    @JvmField
    var payload: Any? = null
}
