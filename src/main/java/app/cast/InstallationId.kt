/*
 * Pairs an installation identifier with its auth token; toString prints both values.
 */
package app.cast

data class InstallationId(
    val fid: String?,
    val authToken: String?
) {
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
