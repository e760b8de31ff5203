// Stand-in for the InMobi SDK, which is not served here: the internals its deferred tasks call.
package com.inmobi.media

import android.content.Context
import org.json.JSONObject

/** An ad unit of the SDK. */
open class j7_2

/** A loaded ad's markup. */
open class W7_2

/** An ad request's answer. */
open class qb_2

/** An ad unit's container. */
open class L7_2

/** A tracked view of an ad. */
open class J1_2

/** Starts an ad unit's load; the stand-in loads nothing. */
class o0_2 {
    companion object {
        @JvmStatic fun a(unit: j7_2, config: w0_2) {}
    }
}

/** Renders a loaded ad's markup; the stand-in renders nothing. */
open class t5_2 {
    companion object {
        @JvmStatic fun a(renderer: t5_2, markup: W7_2) {}
    }
}

/** The SDK's configuration fetch; the stand-in fetches nothing. */
open class w0_2 {
    companion object {
        @JvmStatic fun a(context: Context, config: w0_2) {}
        @JvmStatic fun a(config: w0_2, answer: qb_2) {}
        @JvmStatic fun a(config: w0_2, json: JSONObject) {}
    }
}

/** Shows an ad unit in its container; the stand-in shows nothing. */
class x8_2 {
    companion object {
        @JvmStatic fun a(container: L7_2, unit: O7) {}
    }
}

/** Tracks an ad's views; the stand-in tracks none. */
open class y5_2 {
    companion object {
        @JvmStatic fun a(tracker: y5_2, view: J1_2) {}
    }
}
