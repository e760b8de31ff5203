package app.bridge

import app.diag.ErrorReporter
import http.HttpRequestClient
import network.NetworkStateRepository

/** What the video test's resource getters are made with. */
class VideoResourceGetterFactory(
    @JvmField val networkStateRepository: NetworkStateRepository,
    @JvmField val httpClient: HttpRequestClient,
    @JvmField val errorReporter: ErrorReporter,
)
