package loading

/** Hears that the loader it controls was released. */
interface LoaderController {
    fun onLoaderReleased()
}
