package ve

import Ld.ResultFailure
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/**
 * The built-in serializers by class, each looked up once: plain and nullable, for classes without
 * and with type arguments.
 */
object SerializerCaches {
    @JvmField
    val serializers = ClassSerializers(false)

    @JvmField
    val nullableSerializers = ClassSerializers(true)

    @JvmField
    val parametrizedSerializers = ParametrizedSerializers(false)

    @JvmField
    val nullableParametrizedSerializers = ParametrizedSerializers(true)
}

/** The serializer of a class without type arguments, or null when it has none. */
class ClassSerializers(private val nullable: Boolean) {
    private val cache = ConcurrentHashMap<KClass<*>, Any>()

    @OptIn(InternalSerializationApi::class)
    fun get(kClass: KClass<Any>): KSerializer<*>? {
        val found = cache.getOrPut(kClass) {
            val serializer: KSerializer<Any>? = kClass.serializerOrNull()
            (if (nullable) serializer?.nullable else serializer) ?: NONE
        }
        return if (found === NONE) null else found as KSerializer<*>
    }

    private companion object {
        val NONE = Any()
    }
}

/**
 * The serializer of a class with the given type arguments: a [KSerializer], or a [ResultFailure]
 * when it can't be built.
 */
class ParametrizedSerializers(private val nullable: Boolean) {
    private val cache = ConcurrentHashMap<Pair<KClass<*>, List<KType>>, Any>()

    @OptIn(ExperimentalSerializationApi::class)
    fun get(kClass: KClass<Any>, typeArguments: List<KType>): Any? =
        cache.getOrPut(kClass to typeArguments) {
            try {
                EmptySerializersModule().serializer(kClass, typeArguments.map { serializer(it) }, nullable)
            } catch (exception: Throwable) {
                ResultFailure(exception)
            }
        }
}
