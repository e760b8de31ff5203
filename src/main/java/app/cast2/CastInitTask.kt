/*
 * Runs one of two Cast actions on the given CastPlayer. taskType 0 obtains the shared CastContext
 * and records in castConnected whether that worked. Any other taskType ends the current Cast
 * session, and it does so only when castConnected is true, since it reads castContext with a
 * non-null assertion.
 */
package app.cast2

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamite.DynamiteModule
import logging.Logger3
import reporting.ErrorReporter

class CastInitTask(
    @JvmField val owner: CastPlayer, @JvmField val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val appCtx: Context = owner.applicationContext
                //this method may throw exceptions
                try {
                    owner.castContext = CastContext.getSharedInstance(appCtx)
                    owner.castConnected = true
                    Logger3.instance.info("Cast context is initialized")
                } catch (e: Exception) {
                    owner.castConnected = false
                    // The availability lookup has its own try, so a failure there cannot stop the
                    // original exception from being reported below.
                    try {
                        val gServicesAvailibility =
                            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appCtx)
                        val eh = ErrorReporter.getInstance()
                        eh.log("Play services current availability for cast is $gServicesAvailibility")
                    } catch (ignored: Throwable) {
                        val eh = ErrorReporter.getInstance()
                        eh.log("Could not retrieve play services availability for cast error")
                    }

                    Logger3.instance.warn("Error initializing GoogleCastManager (google services is probably being updated)")

                    // Before sessionReady, every init failure is recorded. After it, a failure
                    // whose cause is a DynamiteModule.LoadingException is only logged as a
                    // warning.
                    if (!owner.sessionReady) {
                        val eh = ErrorReporter.getInstance()
                        eh.recordException(e)
                    } else if (e.cause !is DynamiteModule.LoadingException) {
                        val eh = ErrorReporter.getInstance()
                        eh.recordException(e)
                    }
                }
            }

            else -> {
                if (owner.castConnected) {
                    val sessionManager = owner.castContext!!.getSessionManager()
                    // Passing true also stops casting on the receiver, on top of ending the local
                    // session.
                    sessionManager.endCurrentSession(true)
                }
            }
        }
    }
}
