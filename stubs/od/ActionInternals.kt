// Compile-time stand-ins for RxJava's action and predicate function types under the obfuscated
// names that app/action/EmptyAction.java (a copy of RxJava's empty action and always-true
// predicate, which the app never constructs) implements: nothing calls them.
package od

/** Stand-in for an action. */
interface a_2 {
    fun run()
}

/** Stand-in for a predicate. */
interface e_2 {
    fun test(obj: Any?): Boolean
}
