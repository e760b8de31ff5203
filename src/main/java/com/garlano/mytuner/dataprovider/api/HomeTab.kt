package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

/**
 * One tab of the home tabs answer ([HomeTabsResponse]): its title, its type (RECENTS, FAVORITES,
 * a top type, NEAR_ME) and the ids of its radios, in order.
 */
data class HomeTab(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("items") val items: List<Long>?,
)
