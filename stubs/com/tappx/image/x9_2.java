// Stand-in for the Tappx SDK, which is not served here: the context of a VAST request.
package com.tappx.image;

/** What a VAST request is made in. */
public class x9_2 {
}
