package timer

/** Told when a timer runs out. */
interface TimerListener {
    fun onFinish()
}
