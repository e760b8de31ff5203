// Glide's Options under the name that app/dispatch/TaggedHolder.kt and app/media3/MediaUtils.kt use.
package x6

typealias g_2 = com.bumptech.glide.load.Options
