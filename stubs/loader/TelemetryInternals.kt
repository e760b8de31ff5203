/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * Glide's model loaders for URLs: the served Glide's own.
 */
package loader

typealias DataLoader = com.bumptech.glide.load.model.ModelLoader<java.net.URL, java.io.InputStream>
typealias MultiLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
typealias UrlModel = com.bumptech.glide.load.model.GlideUrl
