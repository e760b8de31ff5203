package com.garlano.ituner.ad.usecase

/**
 * Reported when ad revenue comes in a currency other than USD and so is left out of the lifetime
 * value.
 */
class IgnoredCurrencyException(message: String) : Exception(message)
