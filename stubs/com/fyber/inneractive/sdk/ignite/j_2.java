// Stand-in for the Fyber SDK, which is not served here: the logger of its Ignite component.
package com.fyber.inneractive.sdk.ignite;

/** Takes format strings with their arguments, as String.format does. */
public interface j_2 {
    void d(String format, Object... args);

    void w(String format, Object... args);
}
