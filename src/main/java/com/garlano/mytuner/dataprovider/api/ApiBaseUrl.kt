package com.garlano.mytuner.dataprovider.api

/**
 * Where the API calls go. Without the system property `api.base.url` a base URL is kept as is.
 * With it, for example `-Dapi.base.url=http://127.0.0.1:8080/`, each server's base URL moves under
 * it: `https://api.service.example/api/` becomes `http://127.0.0.1:8080/api.service.example/api/`,
 * which is how the stand-in (stubs/standin/api) lays out its endpoints. Certificate pinning names
 * only the real hosts, so it keeps applying to them and does not touch the stand-in.
 */
object ApiBaseUrl {
    @JvmStatic
    fun of(url: String): String {
        val standIn = System.getProperty("api.base.url")
        if (standIn.isNullOrEmpty()) return url
        return standIn.trimEnd('/') + "/" + url.substringAfter("://")
    }
}
