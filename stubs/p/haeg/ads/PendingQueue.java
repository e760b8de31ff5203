// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a queue of held items.
package p.haeg.ads;

import java.util.ArrayList;

/** Items held until they may go on, in insertion order. */
public class PendingQueue<T> extends ArrayList<T> {
}
