package billing

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/** The loader of [modelClass] into [dataClass] that the registry holds (Glide's build). */
fun <Model : Any, Data : Any> MultiModelLoaderFactory.create(modelClass: Class<Model>, dataClass: Class<Data>): ModelLoader<Model, Data> =
    build(modelClass, dataClass)
