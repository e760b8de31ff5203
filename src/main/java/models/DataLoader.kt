package models

/** A Glide model loader. */
typealias DataLoader = com.bumptech.glide.load.model.ModelLoader<*, *>
