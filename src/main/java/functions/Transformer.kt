package functions

/** Maps one value to another: the app's [Mapper], under the name IdentityTransform uses. */
typealias Transformer = Mapper
