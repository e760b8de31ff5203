package com.facebook.appevents

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.BillingResult
import app.navigation.OpenHomeTab
import app.navigation.PlayRadio
import app.navigation.ShowPodcastEpisodes
import deeplink.OpenPodcastsTab
import deeplink.OpenProVersion
import deeplink.OpenStationsTab
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Helpers of the fragments and the task runner.
 */
object n_2 {
    /** The view with [id] among [root]'s descendants (a view binding's lookup), or null. */
    @JvmStatic
    fun f(id: Int, root: android.view.View): android.view.View? {
        if (root !is android.view.ViewGroup) return null
        for (i in 0 until root.childCount) {
            root.getChildAt(i).findViewById<android.view.View>(id)?.let { return it }
        }
        return null
    }

    /**
     * A value that lives as long as [fragment]'s view, such as its view binding: it is cleared when
     * the view is destroyed, and reading it while unset throws IllegalStateException.
     */
    @JvmStatic
    fun <T : Any> t(fragment: Fragment): ReadWriteProperty<Fragment, T> = ViewScopedValue(fragment)

    /**
     * Runs [action] when [fragment]'s current view is destroyed, such as dropping an adapter
     * that holds the view.
     */
    @JvmStatic
    fun m(fragment: Fragment, action: () -> Any?) {
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                action()
            }
        })
    }

    /**
     * [ns] nanoseconds as a right-aligned six-character text in s, ms or µs, rounded to the
     * nearest unit; e.g. 1_500_000 gives "  2 ms".
     */
    @JvmStatic
    fun i(ns: Long): String {
        val s = when {
            ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
            ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
            ns <= 0 -> "${(ns - 500) / 1_000} µs"
            ns < 999_500 -> "${(ns + 500) / 1_000} µs"
            ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
            else -> "${(ns + 500_000_000) / 1_000_000_000} s "
        }
        return String.format("%6s", s)
    }

    /**
     * The target of a `countryradios://HOST/VALUE[/KEY]` link, in the words of the push messages'
     * extras: `radio/ID`, `podcasts/ID`, `tab/stations`, `tab/podcasts`, `tab/home[/HOME_TAB_KEY]`
     * (or `nationals`) and `present/pro_version`; null for any other link. A radio or podcast
     * that is not a number is taken as its website slug.
     */
    @JvmStatic
    fun o(host: String, uri: Uri, pathSegments: List<String>): BillingResult? =
        linkTarget(host, pathSegments.getOrNull(0), pathSegments.getOrNull(1))

    /** The same as [o] for an app link `https://SITE/TYPE/VALUE[/KEY]`, [type] its first segment. */
    @JvmStatic
    fun p(type: String, uri: Uri, pathSegments: List<String>): BillingResult? =
        linkTarget(type, pathSegments.getOrNull(0), pathSegments.getOrNull(1))

    private fun linkTarget(type: String, value: String?, key: String?): BillingResult? {
        value ?: return null
        val id = value.toLongOrNull()
        return when (type) {
            "radio" -> PlayRadio(id, if (id == null) value else null, false)
            "podcasts" -> ShowPodcastEpisodes(id, if (id == null) value else null, false)
            "tab" -> when (value) {
                "stations" -> OpenStationsTab
                "podcasts" -> OpenPodcastsTab
                "home", "nationals" -> OpenHomeTab(key)
                else -> null
            }
            "present" -> if (value == "pro_version") OpenProVersion else null
            else -> null
        }
    }

    private class ViewScopedValue<T : Any>(fragment: Fragment) : ReadWriteProperty<Fragment, T> {
        private var value: T? = null

        init {
            // Each new view's lifecycle clears the value when that view is destroyed.
            fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                        viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                value = null
                            }
                        })
                    }
                }
            })
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            value ?: throw IllegalStateException("${property.name} is read outside the view's lifetime")

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            this.value = value
        }
    }
}
