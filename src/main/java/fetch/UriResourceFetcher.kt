package fetch

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.bumptech.glide.load.data.LocalUriFetcher
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Fetches the content at [uri] through [resolver], by [kind]: 0 as an InputStream, 1 as a
 * ParcelFileDescriptor, 2 as an AssetFileDescriptor.
 */
class UriResourceFetcher(resolver: ContentResolver, uri: Uri, @JvmField val kind: Int) : LocalUriFetcher<Any>(resolver, uri) {

    override fun loadResource(uri: Uri, contentResolver: ContentResolver): Any = when (kind) {
        0 -> contentResolver.openInputStream(uri)
        1 -> contentResolver.openFileDescriptor(uri, "r")
        else -> contentResolver.openAssetFileDescriptor(uri, "r")
    } ?: throw FileNotFoundException("No content for $uri")

    override fun close(data: Any) {
        (data as Closeable).close()
    }

    override fun getDataClass(): Class<Any> {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> InputStream::class.java
            1 -> ParcelFileDescriptor::class.java
            else -> AssetFileDescriptor::class.java
        } as Class<Any>
    }
}
