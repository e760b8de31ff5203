// Compile-time stand-in for the Dagger wiring of Google's data transport runtime (its component and
// generated factories, merged under the names app/diag/HolderAdapter.kt's buildComponent uses).
// The app never constructs HolderAdapter around a context to build that component: nothing here
// runs, and buildComponent stops at the first provider it asks for.
package runtime

/** Stand-in for the runtime component: the providers it holds. */
class RuntimeComponent {
    var executorProvider: Any? = null
    var contextProvider: Any? = null
    var backendRegistryProvider: Any? = null
    var schemaManagerProvider: Any? = null
    var eventStoreProvider: Any? = null
    var runtimeProvider: Any? = null
}

/** Stand-in for the executor's factory. */
object ExecutorFactory {
    val instance: Any? get() = throw UnsupportedOperationException("datatransport internal: not reachable from the app")
}
