// Compile-time stand-ins for the Glide model cache and URL loader that app/holder/TaggedHolder.kt's kind 4 (never
// constructed by the app) builds. Nothing here runs.
package models

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader

class ModelCache(val size: Int)

class ChannelAdapter(val cache: ModelCache, val kind: Int) : ModelLoader<Any, Any> {
    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any>? =
        throw UnsupportedOperationException("Glide internal: not reachable from the app")

    override fun handles(model: Any): Boolean =
        throw UnsupportedOperationException("Glide internal: not reachable from the app")
}
