package app.contract

import android.media.MediaMetadataRetriever

/** Points a [MediaMetadataRetriever] at a source of its own type (a descriptor, a file, ...). */
interface DataSourceProvider {
    fun setDataSource(retriever: MediaMetadataRetriever, source: Any?)
}
