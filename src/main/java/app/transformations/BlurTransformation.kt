package app.transformations

/** The artwork blur of the full-screen backgrounds, [transformations.BlurTransformation]. */
typealias BlurTransformation = transformations.BlurTransformation
