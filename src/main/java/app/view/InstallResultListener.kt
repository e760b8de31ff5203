package app.view

import java.io.Serializable

/**
 * Told the result of a profile install, with its code and the data or error that comes with it,
 * and that the profile is compressed.
 */
interface InstallResultListener {
    fun onProfileIsCompressed()

    fun reportResult(code: Int, serializable: Serializable?)
}
