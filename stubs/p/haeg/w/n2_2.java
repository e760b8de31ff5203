// Stand-in for the AppHarbr SDK's internals, which are not served here: two start-up steps.
package p.haeg.w;

/** The SDK's start-up steps, run on a background thread; the stand-in has none to do. */
public final class n2_2 {
    /** The steps. */
    public static final Steps a = new Steps();

    private n2_2() {}

    /** The start-up steps of the SDK. */
    public static final class Steps {
        public void a() {
        }

        public void b() {
        }
    }
}
