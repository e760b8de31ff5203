package encoders

/** Writes data to a file for Glide's disk cache (Glide's Encoder). */
typealias FileEncoder = com.bumptech.glide.load.Encoder<Any>
