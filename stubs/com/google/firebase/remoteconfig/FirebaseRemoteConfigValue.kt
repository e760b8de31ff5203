// Stand-in for Firebase Remote Config's value (not served here).
package com.google.firebase.remoteconfig

/**
 * One config value as text with its [source] (a FirebaseRemoteConfig.VALUE_SOURCE_* constant).
 * asBoolean reads "true"/"1"/"yes"/"on" as true; asLong throws on text that isn't a number.
 */
class FirebaseRemoteConfigValue(private val value: String, val source: Int) {
    fun asString(): String = value

    fun asBoolean(): Boolean = value.trim().lowercase() in setOf("true", "1", "yes", "y", "on")

    fun asLong(): Long = if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) 0L else value.trim().toLong()
}
