// Stand-in for the Tappx SDK, which is not served here: an internal load callback.
package com.tappx.a;

/** Told of a load's result. */
public interface d8_2 {
    void onSuccess(Object result);
}
