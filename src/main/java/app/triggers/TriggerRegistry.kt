package app.triggers

/**
 * Runs a trigger, and sends its event.
 */
interface TriggerRegistry : Runnable {
    fun sendEvent()
}
