// Compile-time stand-ins for library internals that app/dispatch2/DispatchRunnable.kt's cases read:
// ExoPlayer's renderer/analytics listener delegate held by MultiTaskHolder (kinds 0 and 4), the
// Fragment library's transition-effect flag `o` on `n_2` (kind 18), and the network-diagnostics
// SDK's service-locator members on SdkHolder, with its process info, crash catcher, secrets
// parser and secure info repository (kind 22, its initialisation). The app never constructs
// DispatchRunnable with these kinds (it builds kind 16 only): nothing here runs, and the secrets
// parser parses nothing.
package app.dispatch2

import androidx.fragment.app.n_2
import app.diag.CrashCatcher
import app.diag.SdkHolder
import app.json.MultiTaskHolder
import sdk.ApiSecrets

/** ExoPlayer internal: the listener a MultiTaskHolder hands calls on to (kinds 0 and 4). */
val MultiTaskHolder.delegate: Any? get() = unreachable("ExoPlayer")

/** Fragment library internal: the transition effect's flag choosing the fragment (kind 18). */
val n_2.o: Boolean get() = unreachable("Fragment library")

/** Diagnostics SDK internal: the locator's process info (kind 22). */
fun SdkHolder.processInfo(): ProcessInfo = unreachable("diagnostics SDK")

/** Diagnostics SDK internal: the locator's lazily made crash catcher (kind 22). */
var SdkHolder._crashCatcher: CrashCatcher?
    get() = unreachable("diagnostics SDK")
    set(@Suppress("UNUSED_PARAMETER") value) = unreachable("diagnostics SDK")

/** Diagnostics SDK internal: the locator's secrets parser (kind 22). */
fun SdkHolder.secretsParser(): SecretsParser = unreachable("diagnostics SDK")

/** Diagnostics SDK internal: the locator's secure info repository (kind 22). */
fun SdkHolder.secureInfoRepository(): SecureInfoRepository = unreachable("diagnostics SDK")

/** Stand-in for the diagnostics SDK's process info: the activity manager and the context. */
class ProcessInfo private constructor() {
    val store: Any? get() = unreachable("diagnostics SDK")
    val base: Any? get() = unreachable("diagnostics SDK")
}

/** Stand-in for the diagnostics SDK's secrets parser; it parses nothing. */
class SecretsParser private constructor() {
    fun parse(@Suppress("UNUSED_PARAMETER") secret: String): ParsedSecrets = unreachable("diagnostics SDK")
}

/** Stand-in for the diagnostics SDK's parsed secrets. */
class ParsedSecrets private constructor() {
    val encryptedKey: String? get() = unreachable("diagnostics SDK")
    val credentials: ApiSecrets? get() = unreachable("diagnostics SDK")
}

/** Stand-in for the diagnostics SDK's secure info repository. */
class SecureInfoRepository private constructor() {
    val preferences: Any? get() = unreachable("diagnostics SDK")
    var credentials: ApiSecrets?
        get() = unreachable("diagnostics SDK")
        set(@Suppress("UNUSED_PARAMETER") value) = unreachable("diagnostics SDK")
}

private fun unreachable(library: String): Nothing =
    throw UnsupportedOperationException("$library internal: not reachable from the app")
