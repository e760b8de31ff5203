// Compile-time stand-in for a kotlinx.serialization descriptor, the key of app/holder/TaggedHolder.kt's schema cache case
// (never constructed by the app).
package descriptors

class DescriptorKey
