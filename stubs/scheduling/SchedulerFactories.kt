// Compile-time stand-in for the Dagger wiring of Google's data transport runtime (its component and
// generated factories, merged under the names app/diag/HolderAdapter.kt's buildComponent uses).
// The app never constructs HolderAdapter around a context to build that component: nothing here
// runs, and buildComponent stops at the first provider it asks for.
package scheduling

/** Stand-in for the event store's configuration factory. */
class ConfigFactory(provider: Any? = null, kind: Int = 0)

/** Stand-in for the factories made of several providers (event store, scheduling, runtime). */
class CompositeFactory(vararg providers: Any?)

/** Stand-in for the work scheduler's and the initializer's factories. */
class SchedulerFactory(vararg providers: Any?)
