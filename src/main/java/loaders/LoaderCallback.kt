package loaders

/** Hears that the loader it waited on was released. */
interface LoaderCallback {
    fun onLoaderReleased()
}
