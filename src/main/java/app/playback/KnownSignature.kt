/*
 * Pairs one signature string with a flag marking it as release or not.
 */
package app.playback

data class KnownSignature(
    val signature: String,
    val release: Boolean
)
