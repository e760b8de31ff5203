/*
 * Runs one of two cleanups on the results fragment. Type 0 releases native ads and drops the
 * adapter, and any other type marks observers as detached.
 */
package app.search2

class SearchCleanupAction(val holder: SearchResultsFragment, val type:Int): Function0<Unit> {
    override fun invoke() {
        val f = holder
        when(type){
            0 -> {
                f.adapter?.releaseNativeAds()
                f.adapter = null
            }
            else -> {
                f.observersAttached = false
            }
        }
    }
}
