/*
 * A BillingResult data class holding an optional, nullable home tab key.
 */
package app.navigation

data class OpenHomeTab(
    val tabKey: String?,
) : BillingResult
