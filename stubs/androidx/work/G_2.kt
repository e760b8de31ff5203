// Stand-in for an obfuscated internal class of a bundled library under the name androidx.work.G_2:
// ProviderThunk's kind 23 casts its target to it and calls g() (a throwing extension in
// stubs/app/wiring/ProviderThunkInternals.kt). The app never constructs that kind.
package androidx.work

/** The type ProviderThunk's kind 23 works on; it has no members of its own. */
open class G_2
