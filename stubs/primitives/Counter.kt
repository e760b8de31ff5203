// Compile-time stand-in for the counter that billing/RadioRepository.kt's default int kind (never
// constructed by the app) holds.
package primitives

class Counter(val kind: Int, val start: Int)
