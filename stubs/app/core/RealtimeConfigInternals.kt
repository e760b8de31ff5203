// Compile-time stand-ins for Firebase Remote Config's realtime client internals (its endpoint for a
// namespace, the namespace and the request headers) that app/core/ActionCallback.kt's kind 6 (the
// `else` case of then) calls on the scheduler stand-in. Only app/dispatch/DispatchRunnable.kt kind
// 10 constructs that ActionCallback, and the app never constructs that kind: nothing here runs.
package app.core

import java.net.HttpURLConnection
import scheduling.TaskScheduler

/** Stand-in for the realtime client's namespace; see the top of this file. */
internal val TaskScheduler.namespace: String get() = unreachable()

/** Stand-in for the realtime endpoint of [namespace]; see the top of this file. */
internal fun TaskScheduler.buildUrl(namespace: String): String = unreachable()

/** Stand-in for the realtime request's headers; see the top of this file. */
internal fun TaskScheduler.setRequestHeaders(connection: HttpURLConnection, installationId: String, token: String): Unit =
    unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Firebase Remote Config internal: not reachable from the app")
