package models

import android.net.Uri
import fetch.ResourceFetcher

/** Makes the fetcher of a content URI. */
interface UriFetcherFactory {
    fun createFetcher(uri: Uri): ResourceFetcher
}
