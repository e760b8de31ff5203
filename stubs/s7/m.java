// Stand-in for the Criteo publisher SDK, which is not served here: an internal request filler.
package s7;

/** Fills in a request before it is sent. */
public interface m {
    void d(j_2 request);
}
