package encoders

/** The options of a Glide load. */
typealias EncodeOptions = com.bumptech.glide.load.Options
