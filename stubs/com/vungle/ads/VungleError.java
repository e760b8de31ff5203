// Stand-in for the Vungle SDK, which is not served here: an error.
package com.vungle.ads;

/** An error of the SDK, with its code. */
public class VungleError extends Exception {
    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() { return code; }
}
