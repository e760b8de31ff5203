/*
 * Gson body reporting which search result was clicked, tied to the search by searchUuid;
 * clickedPosition is sent as clicked_result_number.
 */
package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

data class SearchFeedbackBody(
    @SerializedName("app_codename") val appCodename: String, @SerializedName("search_uuid") val searchUuid: String, @SerializedName("clicked_result_number") val clickedPosition: Int, @SerializedName("clicked_object_type") val clickedObjectType: String, @SerializedName("clicked_object_id") val objectId: Long
)
