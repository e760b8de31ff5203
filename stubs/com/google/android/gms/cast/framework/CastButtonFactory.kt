// Stand-in for Google Cast (not served here): the cast button finds no receiver.
package com.google.android.gms.cast.framework

import android.content.Context
import android.util.Log
import android.view.View

/** Sets up the cast button: no receiver is found on this machine, so a tap only says so. */
object CastButtonFactory {
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, button: View) {
        button.setOnClickListener { Log.i("CastButtonFactory", "No cast receiver found") }
    }
}
