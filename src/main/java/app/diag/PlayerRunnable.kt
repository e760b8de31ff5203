package app.diag

import android.os.SystemClock

/**
 * A small job of a video test that its timeout thread runs, by [kind]: 0 marks when the test's
 * timeouts were armed, 3 when its global timeout was.
 */
class PlayerRunnable(private val test: ExoPlayerWrapper, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> Logger2.v("VideoTest", "Global timeout of ${test.globalTimeout} ms armed at ${SystemClock.uptimeMillis()}")
            else -> Logger2.v("VideoTest", "Timeouts armed at ${SystemClock.uptimeMillis()}")
        }
    }
}
