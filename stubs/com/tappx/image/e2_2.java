// Stand-in for the Tappx SDK, which is not served here: a callback of its internals.
package com.tappx.image;

/** Told the result of an internal step. */
public interface e2_2 {
    void a(Object result);
}
