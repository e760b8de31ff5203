/*
 * Carries one paid ad event's value in micros, with its currency code and precision.
 */
package app.ads.configuration

data class PaidAdValue(
    val valueMicros: Long,
    val currencyCode: String,
    val precision: AdValuePrecision
)
