package app.location

/**
 * The geo-truth SDK's config from the gt_config string: the API's host ([base]), its RSA public
 * key in Base64 ([cipher]) and the key the app is known by ([bundleId]).
 */
class GeoTruthConfig(val base: String, val cipher: String, val bundleId: String)
