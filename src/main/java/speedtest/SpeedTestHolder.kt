package speedtest

/** Holds the [state] of the speed test that is running. */
class SpeedTestHolder {
    @JvmField
    var state: Any? = SpeedTestState()
}
