// Compile-time stand-ins for ExoPlayer's player handle and period state and a command executor's
// completion, under the names app/dispatch2/DispatchRunnable.kt's kinds 3 and 21 use;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package core

/** Stand-in for a handle told when work completes. */
interface SharedHandle {
    fun complete(result: Any?)
}

/** Stand-in for a period state. */
class PeriodState private constructor()
