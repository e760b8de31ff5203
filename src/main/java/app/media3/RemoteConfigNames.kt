package app.media3

import ads.manager.AdManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

// The names MediaUtils.getRestartBannerMillis reads Firebase Remote Config by (its import points
// at AdManager): the instance, its values by key, a value's source and its number.

internal val AdManager.instance: AdManager get() = this

internal fun AdManager.getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

internal val FirebaseRemoteConfig.config: FirebaseRemoteConfig get() = this

internal fun FirebaseRemoteConfig.d(key: String): FirebaseRemoteConfigValue = getValue(key)

internal val FirebaseRemoteConfigValue.b: Int get() = source

internal fun FirebaseRemoteConfigValue.c(): Long = asLong()
