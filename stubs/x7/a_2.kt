// Stand-in for the Criteo publisher SDK, which is not served here: marks the methods whose callers its logs name.
package x7

/** Marks a method whose caller, not the method itself, is named in the SDK's log messages. */
@Retention(AnnotationRetention.RUNTIME)
annotation class a_2
