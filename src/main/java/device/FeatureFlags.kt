package device

/** The platform version gates under the name the telephony code uses. */
typealias FeatureFlags = platform.FeatureFlags
