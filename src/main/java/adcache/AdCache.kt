package adcache

/** The ads loaded ahead of use, under the package the ad listeners import; the same as [app.adcache.AdCache]. */
typealias AdCache = app.adcache.AdCache
