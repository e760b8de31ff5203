// Compile-time stand-in for WorkManager's SettableFuture (its state, value and completion), under
// the name app/executor/TaskRunnable.java's kinds 3 and 11 use;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package futures;

/** Stand-in for the settable future. */
public class ListenableCompleter {
    /** Stand-in for the future's state. */
    public Object state;

    public ListenableCompleter() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public Object get() throws Exception {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public boolean set(Object value) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public boolean setException(Throwable error) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public boolean setFuture(ListenableCompleter future) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
