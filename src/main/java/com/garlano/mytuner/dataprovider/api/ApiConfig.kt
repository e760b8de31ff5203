package com.garlano.mytuner.dataprovider.api

import android.content.Context

/**
 * The API client's configuration set at start: the application context and the analytics property
 * id.
 */
object ApiConfig {
    var context: Context? = null
    var analyticsPropertyId: String? = null

    fun setup(context: Context, analyticsPropertyId: String) {
        this.context = context.applicationContext
        this.analyticsPropertyId = analyticsPropertyId
    }
}
