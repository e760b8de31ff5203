// Compile-time stand-in for the shared default value that billing/RadioRepository.kt's kind 26
// (never constructed by the app) holds.
package state

object SharedDefault {
    @JvmField
    val VALUE = Any()
}
