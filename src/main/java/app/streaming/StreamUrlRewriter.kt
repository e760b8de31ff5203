package app.streaming

/** Rewrites a stream's URL before it is played (its query parameters filled in). */
interface StreamUrlRewriter {
    fun rewriteUrl(streamToPlay: String): String
}
