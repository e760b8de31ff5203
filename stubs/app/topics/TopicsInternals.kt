// Compile-time stand-ins for the Privacy Sandbox topics client's internals (its service, the
// platform manager's adapter, request and response) that app/topics/TopicsClient.kt names. The
// app never calls TopicsClient: nothing here runs.
package app.topics

import android.adservices.topics.TopicsManager

/** Stand-in for the topics service. */
interface TopicsService {
    suspend fun getTopics(request: TopicsRequest): TopicsResponse
}

/** Stand-in for the adapter over the platform's topics manager. */
class TopicsServiceAdapter(topicsManager: TopicsManager?, kind: Int) : TopicsService {
    init {
        unreachable()
    }

    override suspend fun getTopics(request: TopicsRequest): TopicsResponse = unreachable()
}

/** Stand-in for a topics request. */
class TopicsRequest private constructor()

/** Stand-in for a topics response. */
class TopicsResponse private constructor()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Privacy Sandbox internal: not reachable from the app")
