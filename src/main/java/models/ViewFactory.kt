package models

/** A Glide model loader, as [LoaderFactory.build] makes it. */
typealias ViewFactory = com.bumptech.glide.load.model.ModelLoader<*, *>
