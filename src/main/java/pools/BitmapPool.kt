package pools

/** Glide's pool of reusable arrays. */
typealias BitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
