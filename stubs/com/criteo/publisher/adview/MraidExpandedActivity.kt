// Stand-in for the Criteo publisher SDK, which is not served here: its expanded ad activity.
package com.criteo.publisher.adview

import android.app.Activity

/** The activity an expanded MRAID ad is shown in; the stand-in never starts it. */
open class MraidExpandedActivity : Activity()
