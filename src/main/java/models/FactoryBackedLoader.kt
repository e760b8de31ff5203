package models

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

/** Loads local URIs (content, file, android.resource) through the fetchers that [factory] makes. */
class FactoryBackedLoader(@JvmField val factory: UriFetcherFactory) : ModelLoader<Uri, Any> {

    override fun buildLoadData(model: Uri, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any> {
        @Suppress("UNCHECKED_CAST")
        return ModelLoader.LoadData(ObjectKey(model), factory.createFetcher(model) as DataFetcher<Any>)
    }

    override fun handles(model: Uri): Boolean = model.scheme in SCHEMES

    companion object {
        private val SCHEMES = setOf(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)
    }
}
