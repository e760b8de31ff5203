package app.clicks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.upgrade.AppUnlockBilling
import podcasts.PodcastDetailViewModel
import com.garlano.mytuner.dataprovider.db.objects.Podcast

internal class ViewModelFactory private constructor(
    private val kind: Int,
    private val value: Any
) : ViewModelProvider.Factory {

    constructor(appUnlockBilling: AppUnlockBilling) : this(0, appUnlockBilling)

    constructor(podcast: Podcast) : this(1, podcast)

    /**
     * modelClass is not checked. kind 0 builds ProUpgradeViewModel and any other kind builds
     * PodcastDetailViewModel. The result is cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (kind) {
            0 -> ProUpgradeViewModel(value as AppUnlockBilling)
            else -> PodcastDetailViewModel(value as Podcast)
        } as T
}
