package actions

/** An action posted to run later, on the thread that it was posted to. */
interface PendingAction {
    fun execute()
}
