package preload

/** Prepares an object to be made on first use. */
object Preloader {
    /** A lazy value of [factory], made when first read. */
    @JvmStatic
    fun <T> preload(factory: () -> T): Lazy<T> = lazy(factory)
}
