// Compile-time stand-in for the registry that billing/RadioRepository.kt's kind 15 (never
// constructed by the app) holds.
package compat

class HolderRegistry
