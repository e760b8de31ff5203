package app.dispatch

import android.app.Application
import android.content.Context
import app.model.HomeTabInfo
import app.model.HomeTabsResult
import app.model.TabSource
import app.broadcast.BroadcastHelper
import app.config.AppConfig
import app.config.Config
import billing.RadioRepository
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import com.garlano.mytuner.dataprovider.api.HomeTab
import com.garlano.mytuner.dataprovider.api.HomeTabsResponse
import com.garlano.mytuner.dataprovider.api.RadioApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import mapping.AdUrlBuilder
import app.model.RadioRef
import app.screens.menu.getStringPreference
import app.screens.menu.putStringPreference
import timber.log.Timber
import com.tordato.countryradios.R

class HomeTabsRepository {

    @JvmField
    @Volatile
    var cached: Any? = null

    @JvmField
    var source: Any? = null

    constructor(source: Any?) {
        this.source = source
    }

    constructor()

    /** The application, set once at start; the same field as [source]. */
    var application: Application
        get() = source as Application
        set(value) {
            source = value
        }

    /** When the stored tabs last changed, in milliseconds; 0 until a load from the API stores them. */
    @Volatile
    private var storedAt = 0L

    fun getDefaultTabs(): List<HomeTabInfo> {
        val context: Context = source as Application
        return listOf(
            HomeTabInfo(context.getString(R.string.recents), "RECENTS", emptyList()),
            HomeTabInfo(context.getString(R.string.favorites), "FAVORITES", emptyList()),
            HomeTabInfo(context.getString(R.string.top_stations), "REGIONAL_APP_COUNTRY_TOP", emptyList()),
            HomeTabInfo(context.getString(R.string.near_me), "NEAR_ME", emptyList())
        )
    }

    /**
     * Double-checked locking on the volatile field. mkdirs returns false for an existing
     * directory, hence the exists and isDirectory check. If no usable directory is found,
     * a DiskCacheAdapter (no disk cache) is used instead.
     */
    fun getCache(): DiskCache {
        if (cached == null) {
            synchronized(this) {
                if (cached == null) {
                    val cacheDir: File? = (source as DiskLruCacheFactory.CacheDirectoryGetter).cacheDirectory
                    cached = if (cacheDir != null && (cacheDir.mkdirs() || cacheDir.exists() && cacheDir.isDirectory)) {
                        DiskLruCacheWrapper.create(cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE.toLong())
                    } else {
                        null
                    }
                }
                if (cached == null) {
                    cached = DiskCacheAdapter()
                }
            }
        }
        return cached as DiskCache
    }

    /**
     * Any read or parse failure is logged and yields null, so the caller can fall back to the
     * static defaults.
     */
    fun loadCachedTabs(): List<HomeTabInfo>? {
        val result = runCatching {
            val application = source as Application
            val type = object : TypeToken<List<HomeTab>>() {}.type
            val json = application.getStringPreference(R.string.pref_key_home_tabs, "")
            Gson().fromJson<List<HomeTab>?>(json, type)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Timber.e(error, "Home tabs: local cache error")
        }
        return result.getOrNull()?.map { AdUrlBuilder.fromApi(it) }
    }

    fun findTabByType(type: String): HomeTabInfo? {
        ensureTabsLoaded()
        val result = cached as HomeTabsResult?
        return result!!.tabs.firstOrNull { it.type == type }
    }

    /**
     * Loads the tabs from the API (v2/home-tabs, the country's regional top, around the user's
     * location when known) and returns when the stored tabs last changed, in milliseconds. Tabs
     * that differ from the stored ones are stored under pref_key_home_tabs, become the tabs and
     * are announced (HOME_TABS_LOADED); a failed load keeps the stored tabs and their time.
     */
    fun fetchRefreshIntervalInMillis(): Long {
        runCatching {
            val location = Config.getUserLocation()
            val response = RadioApi.searchRadios(
                AppConfig.appCodename, location?.lan?.toString(), Locale.getDefault().toString(),
                location?.lon?.toString(), "REGIONAL_APP_COUNTRY_TOP"
            ).get(30, TimeUnit.SECONDS) as HomeTabsResponse?
            val tabs = response?.takeIf { it.getErrorCode() == 0 }?.getTabs() ?: return storedAt
            val json = Gson().toJson(tabs)
            val changed = synchronized(this) {
                (storedAt == 0L || json != application.getStringPreference(R.string.pref_key_home_tabs, "")).also {
                    if (it) {
                        application.putStringPreference(R.string.pref_key_home_tabs, json)
                        cached = HomeTabsResult(tabs.map { AdUrlBuilder.fromApi(it) }, TabSource.FALLBACK_CACHED)
                        storedAt = System.currentTimeMillis()
                    }
                }
            }
            if (changed) BroadcastHelper.sendAction(application, "com.garlano.mytuner.events.HOME_TABS_LOADED")
        }.onFailure { Timber.e(it, "Home tabs: load error") }
        return storedAt
    }

    /**
     * The stations of the tab of [tabType], in the tab's order, from the stored tabs (else the
     * defaults); radios that the database lacks are left out, and an unknown type gives none.
     */
    fun fetchTabs2(tabType: String): List<Any> {
        val refs = findTabByType(tabType)?.items.orEmpty().filterIsInstance<RadioRef>()
        if (refs.isEmpty()) return emptyList()
        val radios = RadioRepository.mapRadiosById(ArrayList(refs.map { it.id }))
        return refs.mapNotNull { radios[it.id] }
    }

    /**
     * After this, cached is never null: stored tabs are preferred, and the fixed defaults are used
     * otherwise. findTabByType depends on that for its non-null assertion.
     */
    fun ensureTabsLoaded() {
        if (cached == null) {
            synchronized(this) {
                if (cached != null) {
                    return
                }
                val cachedTabs = loadCachedTabs()
                cached = if (cachedTabs != null) {
                    HomeTabsResult(cachedTabs, TabSource.FALLBACK_CACHED)
                } else {
                    HomeTabsResult(getDefaultTabs(), TabSource.FALLBACK_STATIC)
                }
            }
        }
    }
}
