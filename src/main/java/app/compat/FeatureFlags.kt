package app.compat

/** The platform version gates under the name the network-diagnostics player uses. */
typealias FeatureFlags = platform.FeatureFlags
