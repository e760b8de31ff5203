package ze

import kotlin.reflect.KClass
import kotlin.reflect.KType

/** Erases a type to its class. */
object TypeErasure {
    /**
     * The class of [type]; a type parameter stands for its bound's class and throws when it has
     * no class bound.
     */
    @JvmStatic
    fun classifierOf(type: KType): KClass<Any> {
        @Suppress("UNCHECKED_CAST")
        return when (val classifier = type.classifier) {
            is KClass<*> -> classifier as KClass<Any>
            is kotlin.reflect.KTypeParameter -> classifierOf(classifier.upperBounds.first())
            else -> throw IllegalArgumentException("Only KClass supported as classifier, got $classifier")
        }
    }
}
