/*
 * Holds a caller's name and package name with its set of known signatures.
 */
package app.playback

data class KnownCallerInfo(
    val name: String,
    val packageName: String,
    val signatures: Set<KnownSignature>
)
