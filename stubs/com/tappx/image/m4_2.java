// Stand-in for the Tappx SDK, which is not served here: an internal ad view controller.
package com.tappx.image;

/** An ad view's controller; told when its view was clicked. */
public class m4_2 {
    /** Whether the ad's view was clicked. */
    public boolean clicked;

    /** Records a click on the view of [controller]. */
    public static void a(m4_2 controller, boolean clicked) {
        controller.clicked = clicked;
    }
}
