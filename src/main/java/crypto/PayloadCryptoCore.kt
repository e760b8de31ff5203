package crypto

/**
 * The location tracker's payload crypto holder (kind 17) over the service's preferences
 * ([store]). The tracker only keeps it; nothing in the app encrypts or decrypts through it, so it
 * has no cipher members.
 */
class PayloadCryptoCore(private val store: Any?, private val kind: Int)
