package ads.nativead

import app.datasource.ContentProviderDatabaseDataSource
import revenue.PaidEventListener

/**
 * The native ads of the app: the native waterfall that each native ad view loads through, and
 * where the revenue of a shown native ad goes.
 */
class NativeAdManager(
    val dataSource: ContentProviderDatabaseDataSource,
    val paidEventListener: PaidEventListener,
) {
    /** The native waterfall, as the native ad views read it. */
    val waterfall: ContentProviderDatabaseDataSource get() = dataSource
}
