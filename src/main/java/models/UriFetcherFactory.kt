package models

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Makes the fetcher of a content URI. */
interface UriFetcherFactory {
    fun createFetcher(uri: Uri): DataFetcher<*>
}
