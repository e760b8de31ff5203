// Compile-time stand-in for a library callback type that app/holder/TaggedHolder.kt names in its supertypes but none of
// whose members it uses.
package hooks

interface LifecycleHooks
