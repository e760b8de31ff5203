/*
 * Determines whether the user owns any of the unlock product IDs by querying the Play Billing
 * client, and caches per-product price lookups. checkAppUnlock runs the recent-purchases query
 * first and consults the full purchase history only when that query succeeds but finds no match,
 * delivering the answer through onSetupFinished. Either query returns null on a non-zero response
 * code, which stops reporting entirely. billingClient and onSetupFinished must be assigned before
 * the unlock check runs, and scope before price lookups. Listeners are kept in insertion order
 * without duplicates.
 */
package app.billing.upgrade

import android.app.Application
import app.billing.AppSkuPrice
import app.ads3.PurchaseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

class AppUnlockBilling(
    context: Application,
    skusForAppUnlock: ArrayList<String>,
    unlockKey: String?
) {
    val application: Application = context
    val publicKey: String = unlockKey ?: ""
    /**
     * Stored as a set so the membership checks in both queries ignore duplicates and order.
     */
    val unlockSkus: Set<String> = skusForAppUnlock.toSet()
    val productDetailsCache = ConcurrentHashMap<String, AppSkuPrice>()
    val purchasesUpdatedListener = PurchasesUpdatedCallback(this, 0)
    val listeners = ArrayList<PurchaseListener>()

    var scope: CoroutineScope? = null

    /**
     * Must be assigned before checkAppUnlock reports; invoking it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSetupFinished: (Boolean) -> Unit
    val stateListener = BillingClientCallback(this, 0)
    lateinit var billingClient: BillingClient

    /**
     * Checks the recent purchases first and falls back to the full purchase history,
     * reporting the unlock state to [onSetupFinished].
     */
    suspend fun checkAppUnlock() {
        // A null result means the query failed, so nothing is reported and the history is not
        // consulted.
        val hasRecentPurchase = queryRecentPurchases() ?: return
        if (hasRecentPurchase) {
            onSetupFinished(true)
            return
        }
        val hasHistoryPurchase = queryFullPurchaseHistory()
        // A failed history query reports nothing, leaving the unlock state undetermined; a
        // debuggable build reports false here.
        if (hasHistoryPurchase != null) {
            onSetupFinished(hasHistoryPurchase)
        }
    }

    suspend fun queryRecentPurchases(): Boolean? {
        var isAppSetsPurchasedByCurrentPerson = false
        val startTime = System.nanoTime()
        // Suspends until the store answers; the timing around it only feeds the debug log.
        val ret = billingClient.queryPurchasesAsync("inapp")
        val endTime = System.nanoTime()

        val executionTime: Double = (endTime - startTime) / 1E06
        Timber.d("Init querying purchases (RECENT) elapsed time: $executionTime ms")

        val responseCode = ret.billingResult.responseCode
        // 0 is the billing library's OK code; anything else yields null, which the caller treats
        // as unknown rather than as not purchased.
        if (responseCode != 0) {
            Timber.i("Billing client was null or result code ($responseCode) was bad - quitting")
            return null
        }

        Timber.d("Query recent inventory SUCCESS")
        val validPurchases = ArrayList<Purchase>()

        val purchasesList: Iterable<Purchase> = ret.purchasesList

        for (purchase in purchasesList) {
            // A missing purchaseState defaults to 1 and the purchase is kept; only records whose
            // state equals 4 are dropped.
            if (purchase.c.optInt("purchaseState", 1) != 4) {
                validPurchases.add(purchase)
            }
        }

        val purchasedProducts = ArrayList<String>()
        for (purchase2 in validPurchases) {
            purchasedProducts.addAll(purchase2.a())
        }

        // True when any product ID from a kept purchase is in unlockSkus, e.g. products [a, b]
        // with unlockSkus {b} gives true.
        isAppSetsPurchasedByCurrentPerson = when {
            purchasedProducts.isEmpty() -> false
            else -> purchasedProducts.any { it in unlockSkus }
        }

        return isAppSetsPurchasedByCurrentPerson
    }

    suspend fun queryFullPurchaseHistory(): Boolean? {
        // Debuggable builds skip the purchase history check
        if ((application.applicationInfo.flags and 2) != 0) {
            return false
        }
        val startTime = System.nanoTime()
        val ret = billingClient.queryPurchaseHistory("inapp")
        val endTime = System.nanoTime()
        val executionTime: Double = (endTime - startTime) / 1E06
        Timber.d("Init querying purchases (FULL_HISTORY) elapsed time: $executionTime ms")
        val responseCode = ret.billingResult.responseCode
        if (responseCode != 0) {
            Timber.i("Billing client was null or result code ($responseCode) was bad - quitting")
            return null
        }
        Timber.d("Query full inventory SUCCESS")
        val purchaseHistoryResult =
            ret.purchaseHistoryRecordList
        if (purchaseHistoryResult == null) {
            Timber.i("Purchase history record was null - quitting")
            return null
        }
        val purchasedProducts = ArrayList<String>()

        for (purchaseHistoryRecord in purchaseHistoryResult as Iterable<PurchaseHistoryRecord>) {
            val arrayList = ArrayList<String>()
            // A productIds array takes precedence and a single productId is read only when that
            // key is absent; a productIds value that is not an array contributes nothing for that
            // record.
            purchaseHistoryRecord.c.apply {
                if (has("productIds")) {
                    val skusArray = optJSONArray("productIds")
                    if (skusArray != null) {
                        for (i in 0 until skusArray.length()) {
                            arrayList.add(skusArray.optString(i))
                        }
                    }
                } else if (has("productId")) {
                    arrayList.add(optString("productId"))
                }
            }

            purchasedProducts.addAll(arrayList)
        }

        // An empty history, or one with no matching product, gives false.
        return purchasedProducts.any { it in unlockSkus }
    }

    suspend fun queryProductDetails(productId: String): AppSkuPrice? {
        val billingCachePrice = productDetailsCache[productId]
        if (billingCachePrice != null) {
            return billingCachePrice
        }

        val build = QueryProductDetailsParams.Product(productId, "inapp")
        val productQueryBuilder = QueryProductDetailsParams(listOf(build))

        // Without a scope nothing is queried and null is returned, on every call until scope is
        // assigned.
        val scope = this.scope ?: return null

        // The fetch runs on the Default dispatcher while this call suspends until it completes.
        val queriedPrice: AppSkuPrice? = scope.async(
            Dispatchers.Default, block = { SkuPriceFetcher(this@AppUnlockBilling, productQueryBuilder, productId).fetch() }
        ).await()
        // Only successful lookups are cached, so a product whose lookup returned null is queried
        // again next time.
        if (queriedPrice != null) {
            productDetailsCache[productId] = queriedPrice
        }
        return queriedPrice
    }

    fun addListener(listener: PurchaseListener) {
        // Adding the same listener twice keeps a single entry, compared with the listener's
        // equals.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PurchaseListener) {
        listeners.remove(listener)
    }

    companion object {
        /** The initialization once the store's connection is set up: the unlock check. */
        suspend fun initialize(owner: AppUnlockBilling) = owner.checkAppUnlock()
    }
}
