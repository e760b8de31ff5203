// Stand-in for the Criteo publisher SDK, which is not served here: an internal request builder.
package s7;

/** A request being built: its id [e], its time [b] and its profile id [g]. */
public class j_2 {
    public String e;
    public long b;
    public Integer g;
}
