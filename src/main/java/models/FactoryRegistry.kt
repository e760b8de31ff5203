package models

/** Glide's registry of model loader factories, handed to [LoaderFactory.build]. */
typealias FactoryRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory
