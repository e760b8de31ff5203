// Compile-time stand-in for the Dagger wiring of Google's data transport runtime (its component and
// generated factories, merged under the names app/diag/HolderAdapter.kt's buildComponent uses).
// The app never constructs HolderAdapter around a context to build that component: nothing here
// runs, and buildComponent stops at the first provider it asks for.
package inject

/** Stand-in for the provider that makes its value once. */
object CachedProvider {
    fun of(provider: Any?): Any? = throw UnsupportedOperationException("datatransport internal: not reachable from the app")
}

/** Stand-in for the factory of a given value. */
class ValueFactory(value: Any?, kind: Int)
