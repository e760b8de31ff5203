package app.text

import java.util.Currency
import java.util.Locale
import java.text.NumberFormat

/** Formats the texts shown with the upgrade offer. */
object PlaylistParser {

    /**
     * A price of [priceMicros] millionths of a unit in the currency [currencyCode], as [locale]
     * writes money (e.g. 1990000 USD in Locale.US gives "$1.99").
     */
    @JvmStatic
    fun formatPrice(priceMicros: Long, currencyCode: String, locale: Locale): String {
        val format = NumberFormat.getCurrencyInstance(locale)
        format.currency = Currency.getInstance(currencyCode)
        return format.format(priceMicros / 1_000_000.0)
    }
}
