package models

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import fetch.UriResourceFetcher

/** Loads content URIs through [context]'s content resolver, read as [kind] says (see [UriResourceFetcher]). */
class ContextLoader(@JvmField val context: Context, @JvmField val kind: Int) : ModelLoader<Uri, Any> {

    override fun buildLoadData(model: Uri, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any> =
        ModelLoader.LoadData(ObjectKey(model), UriResourceFetcher(context.contentResolver, model, kind))

    override fun handles(model: Uri): Boolean = model.scheme == ContentResolver.SCHEME_CONTENT
}
