// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: result threads.
package p.haeg.ads;

/** Where a task's result is handed over. */
public enum ThreadType {
    MAIN,
    BACKGROUND
}
