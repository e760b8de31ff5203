// Stand-in for the ironSource SDK, which is not served here: one of its full-screen activities.
package com.ironsource.sdk.controller;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class ControllerActivity extends Activity {
}
