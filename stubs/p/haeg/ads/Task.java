// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a task type.
package p.haeg.ads;

/** A task the SDK hands to a script callback. */
public interface Task {
}
