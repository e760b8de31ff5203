// Compile-time stand-in for a library callback type that com/google/ads/mediation/pangle/a_2.kt
// names in its supertypes but none of whose members it uses.
package p2

interface a_2
