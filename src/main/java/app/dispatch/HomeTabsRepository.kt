package app.dispatch

import android.app.Application
import android.content.Context
import app.model.HomeTabInfo
import app.model.HomeTabsResult
import app.model.TabSource
import bd.O0_2
import bd.h0
import bd.k1_2
import com.garlano.mytuner.dataprovider.api.HomeTab
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import mapping.AdUrlBuilder
import app.screens.menu.getStringPreference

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

    fun getDefaultTabs(): List<HomeTabInfo> {
        val context: Context = source as Application
        return listOf(
            HomeTabInfo(context.getString(2132017339), "RECENTS", emptyList()),
            HomeTabInfo(context.getString(2132017337), "FAVORITES", emptyList()),
            HomeTabInfo(context.getString(2132017341), "REGIONAL_APP_COUNTRY_TOP", emptyList()),
            HomeTabInfo(context.getString(2132017338), "NEAR_ME", emptyList())
        )
    }

    /**
     * Double-checked locking on the volatile field. mkdirs returns false for an existing
     * directory, hence the exists and isDirectory check. If no usable directory is found,
     * jd.c_2(3) is used instead.
     */
    fun getCache(): C6.a_2 {
        if (cached == null) {
            synchronized(this) {
                if (cached == null) {
                    val directoryGetter = (source as T2.c_2).c as n7.n_2
                    var cacheDir: File? = (directoryGetter.c as Context).cacheDir
                    if (cacheDir == null) {
                        cacheDir = null
                    } else {
                        val name = directoryGetter.d as String?
                        if (name != null) {
                            cacheDir = File(cacheDir, name)
                        }
                    }
                    cached = if (cacheDir != null && (cacheDir.mkdirs() || cacheDir.exists() && cacheDir.isDirectory)) {
                        C6.c_2(cacheDir)
                    } else {
                        null
                    }
                }
                if (cached == null) {
                    cached = jd.c_2(3)
                }
            }
        }
        return cached as C6.a_2
    }

    /**
     * Any read or parse failure is logged and yields null, so the caller can fall back to the
     * static defaults.
     */
    fun loadCachedTabs(): List<HomeTabInfo>? {
        val result = runCatching {
            val application = source as Application
            val type = object : TypeToken<List<HomeTab>>() {}.type
            val json = application.getStringPreference(2132018134, "")
            Gson().fromJson<List<HomeTab>?>(json, type)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            pf.d_2.a.d(error, "Home tabs: local cache error")
        }
        return result.getOrNull()?.map { AdUrlBuilder.fromApi(it) }
    }

    fun findTabByType(type: String): HomeTabInfo? {
        ensureTabsLoaded()
        val result = cached as HomeTabsResult?
        return result!!.tabs.firstOrNull { it.type == type }
    }

    /**
     * channel.D is returned when the channel is flagged, when no picker exists yet (a task is
     * scheduled instead), or when the pick gives no transport.
     */
    fun resolveRequest(args: k1_2): bd.A_2 {
        val channel = source as O0_2
        val picker = channel.x
        if (channel.F.get()) {
            return channel.D
        }
        if (picker == null) {
            channel.m_2.execute(bb.c_2(this, 5))
            return channel.D
        }
        val pickResult = picker.f(args)
        val callOptions = args.a
        val transport = h0.f(pickResult, java.lang.Boolean.TRUE.equals(callOptions.h))
        if (transport != null) {
            return transport
        }
        return channel.D
    }

    fun setState(newState: ad.m) {
        la.b_2.h(newState, "newState")
        // The state is fixed once SHUTDOWN, and setting the current state again is a no-op.
        if (cached !== newState && cached !== ad.m.SHUTDOWN) {
            cached = newState
            if ((source as ArrayList<*>).isEmpty()) {
                return
            }
            val listeners = source as ArrayList<*>
            source = ArrayList<Any?>()
            val iterator = listeners.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw NullPointerException()
            }
        }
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
