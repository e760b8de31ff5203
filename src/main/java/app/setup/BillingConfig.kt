package app.setup

/**
 * The store products whose purchase unlocks the app (the pro upgrade).
 */
object BillingConfig {
    val skusForAppUnlock: ArrayList<String> = arrayListOf("pro_upgrade")
}
