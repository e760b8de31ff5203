// Compile-time stand-in for an internal of the Criteo publisher SDK's MRAID part (not served here):
// the task that app.ads.mraid.MraidReadyAction (case 1) queues on the controller's executor. The app
// never constructs AdWebViewClient, the only maker of MraidReadyAction.
package app.jobs

class TargetRunnable(owner: Any, kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("Criteo internal: not reachable from the app")
}
