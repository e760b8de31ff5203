package app.config

import android.os.Looper

/**
 * Hands the location SDK's network watch the looper that its callbacks run on: [secondary] makes
 * it when first read (LazyServiceFactory.backgroundLooper starts a thread for one).
 */
class LooperProvider(@JvmField val secondary: Lazy<Looper>)
