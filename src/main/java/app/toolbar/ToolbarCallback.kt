package app.toolbar

import android.view.View
import androidx.navigation.Navigation

/** A tap on a screen's toolbar or its navigation icon (kind 1: the full search results): goes back up. */
class ToolbarCallback(val toolbar: View, val kind: Int) : () -> Unit {

    override fun invoke() {
        Navigation.findNavController(toolbar).navigateUp()
    }
}
