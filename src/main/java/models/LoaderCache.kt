package models

/** The models' loaded values, least recently used dropped beyond its size. */
typealias LoaderCache = com.bumptech.glide.util.LruCache<Any, Any>
