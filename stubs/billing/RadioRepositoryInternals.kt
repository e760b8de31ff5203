// Compile-time stand-ins for library internals that cases of billing/RadioRepository.kt copy: Play
// Billing's purchases answer (BillingOutcome, PurchasesOutcome) and product (ProductSpec), a key
// store's preferences (PreferenceStore) and a database's compiled statement (SqlStatementHolder).
// The app never constructs those cases: nothing here runs.
package billing

import android.database.sqlite.SQLiteStatement

/** Play Billing's result of a call: the same stand-in as [BillingResult]. */
typealias BillingOutcome = BillingResult

class PurchasesOutcome(val result: BillingOutcome, val purchases: List<*>)

class ProductSpec {
    fun getProductId(): String = throw UnsupportedOperationException("Play Billing internal: not reachable from the app")
}

class PreferenceStore {
    fun getBoolean(key: String): Boolean = throw UnsupportedOperationException("SDK internal: not reachable from the app")
}

class SqlStatementHolder(val statement: SQLiteStatement, val kind: Int)
