// Compile-time stand-in for the Dagger wiring of Google's data transport runtime (its component and
// generated factories, merged under the names app/diag/HolderAdapter.kt's buildComponent uses).
// The app never constructs HolderAdapter around a context to build that component: nothing here
// runs, and buildComponent stops at the first provider it asks for.
package backends

/** Stand-in for the backend registry's factory. */
class RegistryFactory(contextProvider: Any?, factoryProvider: Any?, kind: Int)
