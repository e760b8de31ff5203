package com.facebook.internal

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/** Finds the serializers of parametrized types. */
object x_2 {
    /**
     * The serializers of [typeArguments] in [module]. A missing one throws when
     * [failOnMissing] is set and gives null otherwise.
     */
    @JvmStatic
    fun serializersForArguments(
        module: SerializersModule,
        typeArguments: List<KType>,
        failOnMissing: Boolean
    ): List<KSerializer<*>>? = if (failOnMissing) {
        typeArguments.map { module.serializer(it) }
    } else {
        typeArguments.map { module.serializerOrNull(it) ?: return null }
    }

    /** The built-in serializer of [kClass] with the argument [serializers], or null. */
    @OptIn(ExperimentalSerializationApi::class)
    @JvmStatic
    fun parametrizedSerializer(
        kClass: KClass<Any>,
        typeArguments: List<KType>,
        serializers: List<KSerializer<*>>
    ): KSerializer<*>? = try {
        EmptySerializersModule().serializer(kClass, serializers, false)
    } catch (exception: IllegalArgumentException) {
        null
    }

    /** Logs [format] with [arg] at debug level under the transport runtime's [tag]. */
    @JvmStatic
    fun m(tag: String, format: String, arg: Any?) {
        android.util.Log.d("TRuntime.$tag", String.format(format, arg))
    }
}
