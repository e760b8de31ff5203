// Compile-time stand-in for Kotlin's empty list under the name app/ads2/DeferredAdAction.kt kind 0
// uses (a Navigation internal the app never constructs).
package Md

object t_2 {
    @JvmField
    val b: List<Any?> = emptyList()
}
