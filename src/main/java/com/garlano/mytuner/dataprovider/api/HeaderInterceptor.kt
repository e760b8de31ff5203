package com.garlano.mytuner.dataprovider.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor of the API clients: type 0 for RadioApi's network calls, 1 for MetadataClient's.
 * The code names no headers for them to add, so both pass each request on unchanged.
 */
class HeaderInterceptor(val type: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

/** The name MetadataClient gives [HeaderInterceptor]. */
typealias ApiInterceptor = HeaderInterceptor
