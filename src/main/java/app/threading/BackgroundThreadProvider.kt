/*
 * Each call creates and starts a new HandlerThread.
 */
package app.threading

import android.os.HandlerThread

object BackgroundThreadProvider : () -> Thread {
  override fun invoke(): Thread =
    HandlerThread("backgroundThread")
      .apply {
        start()
      }
}
