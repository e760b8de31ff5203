// Compile-time stand-in for kotlinx.serialization's buildSerialDescriptor, in the form
// app/ads/mraid/AdLazyInitializer.kt calls it;
// the app never constructs app/ads/mraid/AdLazyInitializer.kt, whose kinds 2 and 3 copy
// kotlinx.serialization's enum and object serializers: nothing here runs.
package app.support

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/** Stand-in for the descriptor builder. */
object DescriptorBuilders {
    @JvmStatic
    fun build(
        serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>,
        builderAction: (ClassSerialDescriptorBuilder) -> Unit,
    ): SerialDescriptor =
        throw UnsupportedOperationException("kotlinx.serialization internal: not reachable from the app")
}
