package views

/** Told of a view's event and state codes. */
interface ViewListener {
    fun onEventCode(eventCode: Int)

    fun onStateCode(stateCode: Int)

    fun onNoOp()
}
