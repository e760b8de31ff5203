// Compile-time stand-in for the Glide network model loader that app/holder/TaggedHolder.kt's kind 6 (never constructed by
// the app) builds. Nothing here runs.
package modelloaders

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader

class NetworkFactory(val cache: caching.KeyCache) : ModelLoader<Any, Any> {
    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any>? =
        throw UnsupportedOperationException("Glide internal: not reachable from the app")

    override fun handles(model: Any): Boolean =
        throw UnsupportedOperationException("Glide internal: not reachable from the app")
}
