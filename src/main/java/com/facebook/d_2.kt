package com.facebook

/**
 * What a refresh of an access token is sent as: the graph path [c] and the grant type [d].
 */
interface d_2 {
    fun c(): String

    fun d(): String
}
