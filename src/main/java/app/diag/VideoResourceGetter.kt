package app.diag

/**
 * Resolves a platform's video into the URL a player loads. The video job names it G_2.
 */
abstract class VideoResourceGetter {
    /**
     * The video [resource] (the platform's id), looked up through the URL format [location];
     * null when it can't be resolved.
     */
    abstract fun b(resource: String, location: String): VideoResource?
}
