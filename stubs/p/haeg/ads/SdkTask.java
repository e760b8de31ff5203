// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a task of its executor.
package p.haeg.ads;

/** A piece of the SDK's work that gives a result and then releases what it held. */
public interface SdkTask<R> {
    R call() throws Exception;

    void releaseResources();
}
