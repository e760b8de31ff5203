// Compile-time stand-ins for the Facebook SDK's model task settings and model listener, under the
// names app/rules/RuleCacheLoader.kt uses;
// the app never constructs app/rules/RuleCacheLoader.kt, which copies the Facebook SDK's
// on-device model loader: nothing here runs.
package listeners

/** Stand-in for the settings of a model task. */
class LoaderSettings private constructor()

/** Stand-in for a listener of loaded models. */
interface RuleTarget
