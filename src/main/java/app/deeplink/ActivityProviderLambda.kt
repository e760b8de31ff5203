package app.deeplink

import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory

/**
 * Providers for a [ComponentActivity]: kinds 0-2 return the view model factory, store and
 * creation extras, 3 builds a [SavedStateViewModelFactory], 4 reports fully drawn,
 * 5 gives the activity's [FullyDrawnReporter] and any other kind its [OnBackPressedDispatcher].
 */
internal class ActivityProviderLambda(
    private val activity: ComponentActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> {
            val app = activity.application
            // Intent extras become the factory's default arguments, and a missing intent gives
            // null.
            val args = if (activity.intent != null) activity.intent.extras else null
            SavedStateViewModelFactory(app, activity, args)
        }
        4 -> {
            activity.reportFullyDrawn()
            Unit
        }
        5 -> activity.fullyDrawnReporter
        else -> activity.onBackPressedDispatcher
    }
}
