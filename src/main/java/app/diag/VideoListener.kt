package app.diag

/**
 * The listener a [ScanEventListener] callback is handed.
 */
interface VideoListener
