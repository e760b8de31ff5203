package ve

import kotlinx.serialization.KSerializer

/** A serializer of any one type. */
typealias Serializer = KSerializer<*>
