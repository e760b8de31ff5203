/*
 * Holds an immutable record of one tracked request: nullable details and a required timestamp.
 */
package app.location

data class TrackedRequest(
    val sessionId: String?,
    val provider: String?,
    val action: String?,
    val tag: String?,
    val errorCode: Int?,
    val timestampMillis: Long
) : Trackable
