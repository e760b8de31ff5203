package guards

import java.util.concurrent.atomic.AtomicBoolean

/** Tells whether a screen has been asked to finish ([finishing]), so that it is asked only once. */
class FinishGuard {
    val finishing = AtomicBoolean(false)
}
