package app.diag

import android.content.Intent
import java.util.concurrent.Executor

/**
 * What a video test does when the screen goes on or off ([kind] 5): on [scheduler], it records
 * SCREEN_ON or SCREEN_OFF as an event.
 */
class ScreenChangeCallback(private val test: ExoPlayerWrapper, private val scheduler: Executor, private val kind: Int) {
    fun onReceive(intent: Intent) {
        val name = if (intent.action == Intent.ACTION_SCREEN_ON) "SCREEN_ON" else "SCREEN_OFF"
        scheduler.execute { test.addEvent(name, null) }
    }
}
