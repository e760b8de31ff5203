// Stand-in for the Bigo Ads SDK, which is not served here: one of its full-screen activities.
package sg.bigo.ads.api;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class AdActivity extends Activity {
}
