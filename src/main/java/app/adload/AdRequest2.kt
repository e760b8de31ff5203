package app.adload

/**
 * A request for an ad; its loaded ad is cached under [id].
 */
class AdRequest2(@JvmField val id: String)
