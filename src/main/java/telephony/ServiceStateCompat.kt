package telephony

/**
 * The diagnostics SDK's reader of the NR state and NR frequency range from the service state's
 * parcel (the "ServiceStateParcelMapper" of [app.holder.TaggedHolder], with a feature-flag
 * delegate): the fallback where the service state's text gives no value.
 */
typealias ServiceStateCompat = app.holder.TaggedHolder
