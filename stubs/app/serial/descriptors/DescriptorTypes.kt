// The names app/ads/mraid/AdLazyInitializer.kt uses for kotlinx.serialization's SerialDescriptor and
// StructureKind.
package app.serial.descriptors

import kotlinx.serialization.descriptors.StructureKind

typealias TypeDescriptor = kotlinx.serialization.descriptors.SerialDescriptor

/** StructureKind's kinds (a type alias can't reach its nested objects). */
object DescriptorKind {
    @JvmField
    val OBJECT: StructureKind = StructureKind.OBJECT
}
