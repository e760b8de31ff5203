package com.google.common.util.concurrent

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

/** The module's contextual serializer of [kClass] with the argument [serializers], or null. */
fun SerializersModule.validateSerializerArgs(
    kClass: KClass<Any>,
    serializers: List<KSerializer<*>>
): KSerializer<*>? = getContextual(kClass, serializers)
