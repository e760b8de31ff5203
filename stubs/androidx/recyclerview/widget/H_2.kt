// Compile-time stand-in for RecyclerView's NestedAdapterWrapper (package-private) under the
// obfuscated name that app/dispatch/TaggedHolder.kt's view type lookup uses. The app never
// constructs that TaggedHolder: nothing here runs.
package androidx.recyclerview.widget

/** Stand-in; see the top of this file. */
class H_2
