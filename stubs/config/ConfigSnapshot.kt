// Compile-time stand-in for Firebase Remote Config's activated configuration, under the name
// app/dispatch2/DispatchRunnable.kt's kind 12 passes on;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package config

/** Stand-in for a configuration snapshot. */
class ConfigSnapshot private constructor()
