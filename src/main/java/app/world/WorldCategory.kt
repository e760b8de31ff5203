package app.world

/** A category of the world tab. */
typealias WorldCategory = Category
