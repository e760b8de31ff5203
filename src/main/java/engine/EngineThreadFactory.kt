package engine

import android.os.Process
import java.util.concurrent.ThreadFactory

/** Makes the background thread that takes cleared active resources back to the engine. */
class EngineThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread({
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        runnable.run()
    }, "engine-active-resources")
}
