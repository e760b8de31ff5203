package app.diag

/** Reports an exception that ended a video test's player thread. */
class PlayerExceptionHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        ErrorReporter.logException("Uncaught exception on ${thread.name}", throwable)
    }
}
