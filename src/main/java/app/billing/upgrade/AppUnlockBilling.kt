package app.billing.upgrade

import android.app.Application
import android.text.TextUtils
import app.billing.AppSkuPrice
import app.ads3.PurchaseListener
import billing.a_2
import billing.b_2
import billing.c_2
import billing.d_2
import billing.l
import billing.m
import billing.n_2
import billing.s_2
import billing.v_2
import billing.x_2
import Ba.k_2
import Xc.K_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import app.linkedlist.e_2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async

class AppUnlockBilling(
    context: Application,
    skusForAppUnlock: ArrayList<String>,
    unlockKey: String?
) {
    val application: Application = context
    val unlockKey: String? = unlockKey
    val unlockSkus: Set<String> = skusForAppUnlock.toSet()
    val productDetailsCache = ConcurrentHashMap<String, AppSkuPrice>()
    val purchasesUpdatedCallback = PurchasesUpdatedCallback(this, 0)
    val listeners = ArrayList<PurchaseListener>()

    var scope: e_2? = null

    lateinit var initListener: c_2
    val billingClientCallback = BillingClientCallback(this, 0)
    lateinit var billingClient: a_2

    /**
     * Checks the recent purchases first and falls back to the full purchase history,
     * reporting the unlock state to [initListener].
     */
    suspend fun checkAppUnlock() {
        val hasRecentPurchase = queryRecentPurchases() ?: return
        if (hasRecentPurchase) {
            initListener.A(true)
            return
        }
        val hasHistoryPurchase = queryFullPurchaseHistory()
        if (hasHistoryPurchase != null) {
            initListener.A(hasHistoryPurchase)
        }
    }

    suspend fun queryRecentPurchases(): Boolean? {
        var isAppSetsPurchasedByCurrentPerson = false
        val startTime = System.nanoTime()
        val client = billingClient
        val deferred = CompletableDeferred<Any?>()
        val responseListener = b_2()
        responseListener.b = deferred

        if (!client.a()) {
            val error = x_2.l
            client.g(v_2.a(2, 9, error))
            responseListener.H(error, zzai.zzk())
        } else if (TextUtils.isEmpty("inapp")) {
            zzb.zzk("BillingClient", "Please provide a valid product type.")
            val error = x_2.g
            client.g(v_2.a(50, 9, error))
            responseListener.H(error, zzai.zzk())
        } else if (client.f(s_2(client, responseListener, 1), 30000L,
                k_2(client, false, responseListener, 13), client.c()) == null) {
            val error = client.e()
            client.g(v_2.a(25, 9, error))
            responseListener.H(error, zzai.zzk())
        }

        val ret = deferred.await() as m
        val endTime = System.nanoTime()

        val executionTime: Double = (endTime - startTime) / 1E06
        pf.d_2.a.f("Init querying purchases (RECENT) elapsed time: $executionTime ms")

        val responseCode = ret.a.a
        if (responseCode != 0) {
            pf.d_2.a.k("Billing client was null or result code ($responseCode) was bad - quitting")
            return null
        }

        pf.d_2.a.a("Query recent inventory SUCCESS")
        val validPurchases = ArrayList<Purchase>()

        val purchasesList = ret.b as Iterable<Purchase>

        for (purchase in purchasesList) {
            if (purchase.c.optInt("purchaseState", 1) != 4) {
                validPurchases.add(purchase)
            }
        }

        val purchasedProducts = ArrayList<String>()
        for (purchase2 in validPurchases) {
            purchasedProducts.addAll(purchase2.a())
        }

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
        val client = billingClient
        val deferred = CompletableDeferred<Any?>()
        val responseListener = d_2(0, false)
        responseListener.c = deferred

        if (!client.a()) {
            val error = x_2.l
            client.g(v_2.a(2, 11, error))
            responseListener.B(error, null)
        } else if (client.f(s_2(client, responseListener, 2), 30000L,
                k_2(client, false, responseListener, 14), client.c()) == null) {
            val error = client.e()
            client.g(v_2.a(25, 11, error))
            responseListener.B(error, null)
        }
        val ret = deferred.await() as l
        val endTime = System.nanoTime()
        val executionTime: Double = (endTime - startTime) / 1E06
        pf.d_2.a.f("Init querying purchases (FULL_HISTORY) elapsed time: $executionTime ms")
        val responseCode = ret.a.a
        if (responseCode != 0) {
            pf.d_2.a.k("Billing client was null or result code ($responseCode) was bad - quitting")
            return null
        }
        pf.d_2.a.a("Query full inventory SUCCESS")
        val purchaseHistoryResult =
            ret.b
        if (purchaseHistoryResult == null) {
            pf.d_2.a.k("Purchase history record was null - quitting")
            return null
        }
        val purchasedProducts = ArrayList<String>()

        for (purchaseHistoryRecord in purchaseHistoryResult as Iterable<PurchaseHistoryRecord>) {
            val arrayList = ArrayList<String>()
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

        return purchasedProducts.any { it in unlockSkus }
    }

    suspend fun queryProductDetails(productId: String): AppSkuPrice? {
        val billingCachePrice = productDetailsCache[productId]
        if (billingCachePrice != null) {
            return billingCachePrice
        }

        val qPbuilder = n_2()
        qPbuilder.a = productId
        qPbuilder.b = "inapp"
        val build = qPbuilder.a()

        val fetcher = K_2(20, false)

        fetcher.C(
            listOf(
                build
            )
        )
        val productQueryBuilder = b_2(fetcher)

        val scope = this.scope ?: return null

        val queriedPrice: AppSkuPrice? = scope.async(
            Dispatchers.Default, block = QueryProductDetailsTask(this, productQueryBuilder, productId, null)
        ).await() as AppSkuPrice?
        if (queriedPrice != null) {
            productDetailsCache[productId] = queriedPrice
        }
        return queriedPrice
    }

    fun addListener(listener: PurchaseListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PurchaseListener) {
        listeners.remove(listener)
    }
}
