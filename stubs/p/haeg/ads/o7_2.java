// Stand-in for the AppHarbr SDK, which is not served here: an internal ad event listener.
package p.haeg.ads;

/** Hears the SDK's internal ad events. */
public interface o7_2 {
    void a(kj event);
}
