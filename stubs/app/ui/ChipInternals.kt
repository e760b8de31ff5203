// Compile-time stand-in for Material Chip's private internal checked-change listener, which
// app/ui/SwitchCheckDispatcher.kt's default case calls. The app never constructs
// SwitchCheckDispatcher: nothing here runs.
package app.ui

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

internal val Chip.k: CompoundButton.OnCheckedChangeListener?
    get() = throw UnsupportedOperationException("Material internal: not reachable from the app")
