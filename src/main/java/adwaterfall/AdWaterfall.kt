package adwaterfall

import app.datasource.ContentProviderDatabaseDataSource

/** The native ad waterfall that a native ad view loads through. */
typealias AdWaterfall = ContentProviderDatabaseDataSource

/** The nicknames of the networks to try, in order, as the waterfall's selection left them. */
val AdWaterfall.networks: List<*> get() = dbHelper as List<*>
