/*
 * Converts an ad SDK AdValue into the app's PaidAdValue, mapping the integer precisionType codes 0
 * to 3 onto AdValuePrecision values, or onto matching names for getPrecisionTypeString.
 */
package com.google.android.gms.ads

import app.ads.configuration.AdValuePrecision
import app.ads.configuration.PaidAdValue
import pf.Logger

fun AdValue.toDomain() = PaidAdValue(
    valueMicros = this.valueMicros,
    currencyCode = this.currencyCode,
    precision = this.getAdValuePrecision()
)

fun AdValue.getAdValuePrecision() = when (this.precisionType) {
    0 -> AdValuePrecision.UNKNOWN
    1 -> AdValuePrecision.ESTIMATED
    2 -> AdValuePrecision.PUBLISHER_PROVIDED
    3 -> AdValuePrecision.PRECISE
    else -> {
        // An unrecognised code logs a warning and becomes UNKNOWN instead of throwing, while
        // getPrecisionTypeString returns ELSE for it.
        Logger.instance.warn("Precision type not recognized, defaulting to UNKNOWN")
        AdValuePrecision.UNKNOWN
    }
}

fun AdValue.getPrecisionTypeString() = when (this.precisionType) {
    0 -> "UNKNOWN"
    1 -> "ESTIMATED"
    2 -> "PUBLISHER_PROVIDED"
    3 -> "PRECISE"
    else -> "ELSE"
}
