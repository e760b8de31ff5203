package speedtest

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A throughput measurement over several threads: the first thread to start sets [startTime]
 * ([started]); a timeout cancels and stops the measurement and runs [finishTask] on [timer]. Its
 * timer tasks ([app.diag.ScheduledCallTask]) call it back with their ids ([onScheduledCall]).
 */
abstract class SpeedTestBase : app.diag.SpeedTestBase {
    @JvmField
    val started = AtomicBoolean(false)

    @Volatile
    @JvmField
    var startTime: Long = 0

    @JvmField
    val timer = Timer()

    abstract val finishTask: TimerTask

    abstract fun cancelMeasurement()

    abstract fun stopMeasurement()
}
