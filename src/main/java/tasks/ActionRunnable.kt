package tasks

import ads.appopen.AppOpenAdState
import ads.appopen.AppOpenWaterfall
import ads.banner.BannerAdLoader
import ads.banner.BannerManager

/**
 * A step of an ad component posted to a handler; [kind] picks it: 4 and 10 request the next
 * banner, 6 restarts the app-open waterfall after its retry delay, 9 releases a banner loader's
 * view.
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4, 10 -> (target as BannerManager).requestBanner()
            6 -> (target as AppOpenWaterfall).run {
                state = AppOpenAdState.Idle
                refresh()
            }
            9 -> (target as BannerAdLoader).adView?.destroy()
        }
    }
}
