package com.garlano.ituner.media.service2

import app.ads3.RadioApplication
import app.analytics2.AnalyticsTracker
import com.garlano.mytuner.dataprovider.api.RadioApi

/** The application's usage tracker, which the media service's presenter reports sessions to. */
internal fun RadioApplication.getUsageReporter(): Any? = appUsageTracker

/** The application's analytics, the media service's event tracker. */
internal fun RadioApplication.getEventTracker(): AnalyticsTracker = analyticsManager

/** The API client that the stream URL resolver asks. */
internal fun RadioApplication.getApiService(): Any? = RadioApi
