/*
 * Holds one SKU's price as an amount in micros together with its currency code.
 */
package app.billing

data class AppSkuPrice(
    val sku: String,
    val priceMicros: Long,
    val currencyCode: String
)
