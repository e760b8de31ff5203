package podcasts

import androidx.lifecycle.ViewModelProvider
import app.content.PodcastCache
import com.google.common.util.concurrent.c_2

/** What the podcast screens take from the application on first use. */
object Providers {

    /** Makes the podcasts list's view model, which loads the tops on its own. */
    @JvmField
    val contentViewModelFactory: () -> ViewModelProvider.Factory = { ViewModelProvider.NewInstanceFactory() }

    @JvmField
    val analyticsTracker: () -> Any = { c_2.j().analyticsManager }

    /** The app's database. */
    @JvmField
    val storage: () -> Any = { c_2.j().databaseHelper }

    @JvmField
    val billing: () -> Any = { c_2.j().billingModule }

    /** The podcasts kept in memory. */
    @JvmField
    val detailService: () -> Any = { PodcastCache.instance }

    @JvmField
    val detailBilling: () -> Any = { c_2.j().billingModule }
}
