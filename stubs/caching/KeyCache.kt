// Compile-time stand-ins for Glide's model loader factories' caches and loaders that app/holder/TaggedHolder.kt's kinds
// 4 and 6 (never constructed by the app) build: the key cache (KeyCache) and the network loader
// (modelloaders.NetworkFactory), with the model cache and its loader in models.
package caching

class KeyCache(val size: Int)
