package app.datasource

/**
 * Posted to the UI thread by notifyInterstitialState: hands the interstitial's state [code]
 * (1 loaded, 2 and 3 failed to load) to the state callback kept in the data source's uriMapper.
 */
class InterstitialCallback(
    private val source: ContentProviderDatabaseDataSource,
    private val code: Int,
) : Runnable {

    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (source.uriMapper as ((Int) -> Unit)?)?.invoke(code)
    }
}
