/*
 * Bridges the suspending topics service to callers that expect a Guava ListenableFuture.
 * fromContext chooses a TopicsServiceAdapter from the platform level and the ad services extension
 * version. getTopics then forwards each request to that adapter.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import app.adservices.AdServicesExtension
import app.view.support.AppUtils
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Exposes the suspending topics service as a [ListenableFuture]. [fromContext] returns null when the
 * ad services extension on the device is too old.
 */
class TopicsClient(private val serviceDelegate: TopicsService) {
    /**
     * Each call creates a new Main-dispatcher scope and starts an async job.
     * AppUtils.deferredToListenableFuture turns the resulting Deferred into the returned future.
     */
    fun getTopics(request: TopicsRequest): ListenableFuture<TopicsResponse> {
        return AppUtils.deferredToListenableFuture(
            CoroutineScope(Dispatchers.Main).async { serviceDelegate.getTopics(request) },
        )
    }

    companion object {
        fun fromContext(context: Context): TopicsClient? {
            // For example, on R or later, extension version 6 gives adapter argument 1 and version
            // 4 gives 0. Version 3, or any platform below R, gives null, so fromContext returns
            // null.
            val service: TopicsService? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    AdServicesExtension.version() >= 5 -> {
                    val topicsManager = context.getSystemService(
                        TopicsManager::class.java,
                    )
                    TopicsServiceAdapter(topicsManager, 1)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    AdServicesExtension.version() == 4 -> {
                    val topicsManager = context.getSystemService(
                        TopicsManager::class.java,
                    )
                    TopicsServiceAdapter(topicsManager, 0)
                }
                else -> null
            }
            return service?.let { TopicsClient(it) }
        }
    }
}
