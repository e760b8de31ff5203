package app.diag

/** Picks the URL of the requested quality among a video's URLs, else the first. */
class ResourceSelector {
    fun select(urls: List<Pair<String, String>>, info: VideoResourceInfo): String? =
        (urls.firstOrNull { it.first == info.quality } ?: urls.firstOrNull())?.second
}
