package app.deeplink

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory

/**
 * Providers for a [ComponentActivity]: kinds 0-2 return the view model factory, store and
 * creation extras, 3 builds a [SavedStateViewModelFactory], 4 reports fully drawn,
 * 5 builds a [FullyDrawnReporter] and any other kind builds the [OnBackPressedDispatcher].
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
        5 -> {
            val platformExecutor = activity.reportFullyDrawnExecutor
            // Reporting goes through a kind-4 instance, which calls reportFullyDrawn.
            FullyDrawnReporter(platformExecutor) { ActivityProviderLambda(activity, 4).invoke() }
        }
        else -> {
            val dispatcher = OnBackPressedDispatcher(f.d_2(activity, 1))
            // From API 33 the dispatcher is linked to the back invoker on the main thread. Calls
            // from other threads are posted to the main looper.
            if (Build.VERSION.SDK_INT >= 33) {
                val mainLooper = Looper.getMainLooper()
                if (Looper.myLooper() != mainLooper) {
                    Handler(mainLooper).post(
                        com.vungle.ads.internal.util.b_2(6, activity, dispatcher)
                    )
                } else {
                    activity.addObserverForBackInvoker(dispatcher)
                }
            }
            // Below API 33 the dispatcher is returned without that linking.
            dispatcher
        }
    }
}
