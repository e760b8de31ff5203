/*
 * Bundles many unrelated roles in one class, picked by `kind`: each constructor stores two
 * collaborators in `primary` and `secondary`, and each method casts them to the types it needs, so
 * a method called on an instance built for another role fails with a cast error. The roles include
 * an HTTP downloader with recursive retries, a check of a live stream's response, a Volley
 * `Network` that retries with a growing timeout, a grouped linked map of pooled values, an
 * in-memory list of completed tasks trimmed by count, greenDAO DAO registration and
 * where-condition building, caption track setup for ExoPlayer and Media3, media event forwarding
 * with remapped period ids, Cast session state relays, DRM provisioning fan-out, and Retrofit
 * callbacks with Gson conversion. The two mutable fields are the only state the roles keep, and
 * `clearReferences` nulls both. Some roles swap `secondary` at runtime; for example, `isLive`
 * attaches a listener to a downloader's `secondary` for a single check.
 */
package app.json

import A0.J_2
import H0.V_2
import H0.W_2
import H0.Z_2
import H0.b0_2
import K1.H_2
import X0.C_2
import X0.y_2
import app.ads.interstitial.InterstitialManager
import app.ads.interstitial.InterstitialRequest
import app.ads.interstitial.LoadState
import app.ads.interstitial.ShowOrigin
import app.analytics.events.AppHelpers
import app.analytics2.AnalyticsTracker
import app.broadcast.BroadcastHelper
import app.screens.menu.putBooleanPreference
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodec
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.MenuBuilder
import app.diag.CellInfoCallback
import app.diag.CompatUtils
import app.diag.CompletedTask
import app.diag.DataUsageLimit
import app.diag.DownloadError
import app.diag.DownloadListener
import app.diag.DownloadResult
import app.diag.DownloadSuccess
import app.diag.HttpStack
import app.diag.LiveChecker
import app.diag.Logger2
import app.diag.Logger2Holder
import app.diag.Library
import app.diag.ResponseDetails
import app.diag.ServerResponseTestServerConfigMapper
import cast.CastConnectionState
import cast.CastManager
import com.android.volley.AuthFailureError
import com.android.volley.ClientError
import com.android.volley.Network
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPlaybackEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPodcastEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppSongEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppVolumeChangeEventDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOOperationDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOPodcastDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDetailDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOSettingsDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStateDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStreamDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao
import com.google.android.exoplayer2.Format
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLException
import kotlin.jvm.internal.Ref
import retrofit2.Response
import live.LiveResponseListener
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.DaoException
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.internal.DaoConfig
import org.greenrobot.greendao.query.WhereCondition
import org.jsoup.SerializationException
import platform.ConnectionDetailsFetcher
import player.PlatformChecker
import platform.PermissionChecker
import storage.StorageSource
import app.dispatch4.RoleHandler
import traffic.TrafficStatTagger
import com.tordato.countryradios.R

/**
 * `kind` is fixed at construction and only `toString` reads it; every other method relies on
 * `primary` and `secondary` already holding the types it casts them to.
 */
class MultiTaskHolder(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : C_2, M0.k_2, SessionManagerListener<CastSession>, Oa.a_2, Logger2Holder,
    LiveChecker, Network, retrofit2.Converter<Any?, Any?>, o.a_2, lf.f_2, lf.j_2 {

    /**
     * Gives an instance of the given kind with both collaborators null; the flag is not stored.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * The argument order differs from the primary constructor: the second object goes into
     * `secondary` and the third into `primary`, and the flag is not stored.
     */
    constructor(secondary: Any?, flag: Boolean, primary: Any?, kind: Int) : this(
        kind,
        primary,
        secondary
    )

    /**
     * Kind 16, the live check: `primary` must be a downloader whose own `primary` is a
     * `RoleHandler` (kind 19), because `isLive` calls `downloadUrl` on it; `secondary` supplies
     * the traffic tagger for the first probe.
     */
    constructor(downloader: MultiTaskHolder, connectionDetailsFetcher: ConnectionDetailsFetcher) : this(
        16,
        downloader,
        connectionDetailsFetcher
    )

    /**
     * Kind 19, the downloader: `secondary` starts null and holds a `DownloadListener` only while a
     * caller such as `isLive` sets it, so results and progress produced with no listener are
     * dropped.
     */
    constructor(trafficStatTagger: RoleHandler) : this(
        19,
        trafficStatTagger,
        null
    )

    /**
     * Kind 21, the cell info updater: the executor in `secondary` is passed to
     * `requestCellInfoUpdate` to run the callback.
     */
    constructor(permissionChecker: PermissionChecker, executor: Executor) : this(
        21,
        permissionChecker,
        executor
    )

    /**
     * Kind 17 keeps the mapper in `primary` and the utils in `secondary`; `getDependencyVersion`
     * reads static state and does not touch either field.
     */
    constructor(
        serverResponseTestServerConfigMapper: ServerResponseTestServerConfigMapper,
        compatUtils: CompatUtils
    ) : this(17, serverResponseTestServerConfigMapper, compatUtils)

    /**
     * Kind 20, the completed-task repository: the list in `secondary` is both the storage and the
     * lock that every task method synchronizes on.
     */
    constructor(compatUtils: CompatUtils) : this(
        20,
        compatUtils,
        ArrayList<Any?>()
    )

    /**
     * Kind 13: both objects are read back through the `analytics` and `adPreferences` getters
     * below, which cast on every access.
     */
    constructor(analyticsManager: AnalyticsTracker, preferences: AdPreferencesDataSource) : this(
        13,
        analyticsManager,
        preferences
    )

    /** Kind 13: the analytics that ad revenue is reported to. */
    val analytics: AnalyticsTracker
        get() = primary as AnalyticsTracker

    /** Kind 13: the ad preferences that keep the revenue total. */
    val adPreferences: AdPreferencesDataSource
        get() = secondary as AdPreferencesDataSource

    /**
     * Kind 9: `setListPresentation` writes the preference through the application and logs through
     * the analytics tracker.
     */
    constructor(application: Application, analyticsManager: AnalyticsTracker) : this(
        9,
        application,
        analyticsManager
    )

    /**
     * Builds a kind that needs fresh containers rather than injected collaborators.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            // Kind 7 holds the DRM sessions waiting for provisioning, which `addSession` and
            // `onProvisionError` work on.
            7 -> this.primary = HashSet<Any?>()
            else -> {
                // The head entry, with a null key, is a sentinel: the list is circular through it,
                // so `get`, `put`, `removeLast` and `toString` stop when a walk comes back to it;
                // the map finds each key's entry without a walk.
                this.primary = B6.c_2(null)
                this.secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 0 pairs the storage with a `StorageAccessor` built over that same storage.
     */
    constructor(storage: StorageSource) : this(
        0,
        storage,
        StorageAccessor(storage, 3)
    )

    /**
     * Kind 8: `r()` tries the strategies in array order and uses the fallback in `secondary` last.
     */
    constructor(strategies: Array<Oa.a_2>) : this(8, strategies, null) {
        val fallbackStrategy = Na.a_2()
        // Sets `b` to 1024, the same number `r()` uses as its size limit.
        fallbackStrategy.b = 1024
        this.secondary = fallbackStrategy
    }

    /**
     * Kind 24: `primary` is the DAO whose properties are checked (when it is null, no check runs),
     * and `secondary` is the ordered list of accepted conditions.
     */
    constructor(dao: AbstractDao<*, *>) : this(
        24,
        dao,
        ArrayList<Any?>()
    )

    /**
     * The output array is sized to the format list so that index i in `secondary` matches format i
     * in `primary` during caption track setup.
     */
    constructor(formats: List<*>, kind: Int) : this(kind, formats, null) {
        this.secondary = when (kind) {
            // Kind 12 gets ExoPlayer track outputs for `initCaptionTracks` and `handleMp4Box`; any
            // other kind gets Media3 outputs for `initCaptionTrackOutputs` and
            // `handleMp4BoxSample`.
            12 -> arrayOfNulls<com.google.android.exoplayer2.extractor.TrackOutput>(formats.size)
            else -> arrayOfNulls<androidx.media3.extractor.TrackOutput>(formats.size)
        }
    }

    /**
     * Kind 22, the Volley network: `performRequest` calls the stack in `primary` and passes the
     * object in `secondary` to `X7.j_2.r` when reading each body.
     */
    constructor(httpStack: HttpStack) : this(
        22,
        httpStack,
        com.android.volley.toolbox.a_2()
    )

    /**
     * Kind 11 wraps the raw database for greenDAO and fills the class-to-config map; all nineteen
     * DAO classes are registered before the constructor returns.
     */
    constructor(database: SQLiteDatabase) : this(
        11,
        StandardDatabase(
            database
        ), HashMap<Any?, Any?>()
    ) {
        // Each call stores one `DaoConfig` keyed by its class, and registering the same class
        // again replaces the earlier config.
        this.registerDao(GDAOCountryDao::class.java)
        this.registerDao(GDAOStateDao::class.java)
        this.registerDao(GDAOCityDao::class.java)
        this.registerDao(GDAOGenreDao::class.java)
        this.registerDao(GDAOStreamDao::class.java)
        this.registerDao(GDAORadioDao::class.java)
        this.registerDao(GDAORadioCityDao::class.java)
        this.registerDao(GDAORadioGenreDao::class.java)
        this.registerDao(GDAORadioListDao::class.java)
        this.registerDao(GDAORadioListDetailDao::class.java)
        this.registerDao(GDAOPodcastDao::class.java)
        this.registerDao(GDAOUserSelectedEntityDao::class.java)
        this.registerDao(GDAOSettingsDao::class.java)
        this.registerDao(GDAOOperationDao::class.java)
        this.registerDao(GDAOAppUsageEventDao::class.java)
        this.registerDao(GDAOAppPlaybackEventDao::class.java)
        this.registerDao(GDAOAppSongEventDao::class.java)
        this.registerDao(GDAOAppPodcastEventDao::class.java)
        this.registerDao(GDAOAppVolumeChangeEventDao::class.java)
    }

    /**
     * Kind 3 pairs the crypto info with a fresh pattern built from two zeros.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(
        3,
        cryptoInfo,
        MediaCodec.CryptoInfo.Pattern(0, 0)
    )

    /**
     * Passes only when the first probe answers with the DASH content type and no 301, 302 or 303
     * status, and the full download through the attached listener then leaves the flag true.
     */
    override fun isLive(url: String): Boolean {
        // Needs a kind 16 instance: the fetcher comes from `secondary` and the downloader from
        // `primary`.
        val connectionDetailsFetcher = secondary as ConnectionDetailsFetcher
        val trafficStatTagger = connectionDetailsFetcher.trafficStatTagger as RoleHandler
        var connection: HttpURLConnection? = null
        val responsePairForURL: ResponseDetails = try {
            // Traffic from this thread is tagged for the probe only; the `finally` untags it
            // whether the probe succeeds or throws.
            trafficStatTagger.tagThreadStats(Thread.currentThread())
            connection = ConnectionDetailsFetcher.openConnection(url)
            ResponseDetails(connection.responseCode, connection.headerFields)
        } catch (e: Exception) {
            // Any failure gives a null status and null headers, so the content type below becomes
            // "Unknown" and the method returns false.
            ResponseDetails(null, null)
        } finally {
            connection?.disconnect()
            trafficStatTagger.untagThreadStats(Thread.currentThread())
        }
        // Only the first value of the lowercase "content-type" key is read, and it must match
        // exactly, so a value such as "application/dash+xml; charset=utf-8" fails the check.
        val contentType = (responsePairForURL.headers?.get("content-type") as List<*>?)?.get(0) as String?
            ?: "Unknown"
        if (contentType != "application/dash+xml") {
            Logger2.debug("FacebookLiveChecker", "Facebook live video wrong response content type: $contentType")
            return false
        }
        val statusCode3 = responsePairForURL.statusCode
        // A redirect status rejects the URL even if its content type matched.
        if (statusCode3 == 302 || statusCode3 == 301 || statusCode3 == 303) {
            Logger2.debug("Facebook live video redirected with response code: $statusCode3")
            return false
        }
        // The flag starts true, and the listener gets both the flag and the latch; if nothing
        // changes the flag, the result is true.
        val correctResponse = Ref.BooleanRef()
        correctResponse.element = true
        val latch = CountDownLatch(1)
        val responseListener = LiveResponseListener(this, correctResponse, latch)
        // primary must be a downloader built with a RoleHandler, because downloadUrl casts
        // its own primary. The listener is attached to that downloader's secondary for this check
        // only and removed after the wait.
        val threadPolicyHolder = primary as MultiTaskHolder
        // `downloadUrl` reports to its own `secondary`, so the listener must be set before the
        // call to receive this download's results.
        threadPolicyHolder.secondary = responseListener
        try {
            threadPolicyHolder.downloadUrl(url, HashMap(), 0)
        } catch (e: Exception) {
            Logger2.error("FacebookLiveChecker", e)
        }
        // The wait ends after 2000 ms even if the latch was never counted down; the return value
        // of `await` is ignored, and the flag is read as it stands then.
        latch.await(2000L, TimeUnit.MILLISECONDS)
        // Detaches the listener so that later downloads through the shared downloader do not
        // report to this check.
        threadPolicyHolder.secondary = null
        return correctResponse.element
    }

    /**
     * Returns an empty list when fine location permission is missing, when the manager is null,
     * when the wait is interrupted, or when no callback arrives within 2 s; otherwise it returns
     * whatever the callback wrote into `result`.
     */
    override fun updateCellInfo(manager: TelephonyManager?): List<*> {
        // `== true` also treats a null answer from the permission checker as no permission.
        val hasFineLocationPermission =
            (primary as PermissionChecker).hasPermission("android.permission.ACCESS_FINE_LOCATION") == true
        Logger2.debug("PostApi29CellInfoUpdater", "hasFineLocationPermission: $hasFineLocationPermission")
        val cellInfo = emptyList<Any>()
        if (!hasFineLocationPermission) {
            return cellInfo
        }
        val result = Ref.ObjectRef<List<*>>()
        result.element = cellInfo
        try {
            val latch = CountDownLatch(1)
            // With a null manager no request is made, and the call still waits the full 2 seconds
            // before returning the empty list.
            manager?.requestCellInfoUpdate(
                secondary as Executor, CellInfoCallback(result, latch)
            )
            // The `CellInfoCallback` gets the same ref and latch, so a result that arrives within
            // 2 s replaces the empty list before the return.
            latch.await(2, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
        } catch (e: NullPointerException) {
        } catch (e: IllegalStateException) {
        }
        return result.element
    }

    /**
     * Makes one attempt to fetch the URL with a GET and reports the outcome to the
     * `DownloadListener` in `secondary`, if one is set: `NOT_MODIFIED`, `DownloadSuccess` with the
     * bytes, `FAILED`, or `DownloadError`.
     */
    fun downloadUrl(videoUrl: String, headers: HashMap<String, String>, retryCount: Int) {
        val statusCollector = primary as RoleHandler
        try {
            statusCollector.tagThreadStats(Thread.currentThread())
            val conn = openConnection(videoUrl, headers)
            // A 304 is reported at once and the body is not read.
            if (conn.responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                (secondary as DownloadListener?)?.onResult(DownloadResult.NOT_MODIFIED)
            } else {
                // `readStream` reports progress to the same listener as it reads, before this
                // success result is sent.
                val outputBytes = readStream(conn)
                Logger2.trace()
                (secondary as DownloadListener?)?.onResult(DownloadSuccess(
                    outputBytes.toByteArray()
                ))
            }
        } catch (t: Exception) {
            Logger2.error("HttpsUrlDownloader", t)

            // If there's a timeout / connection problem we retry.
            // Any of the other exception types means that we'll just return an error

            if (t is SocketException
                || t is SocketTimeoutException
                || t is SSLException
                || t is ConnectException
            ) {
                // The retry runs recursively inside this `catch`, so each nested attempt tags and
                // untags the thread itself, and this attempt's `finally` runs after it returns.
                this.retryDownload(
                    videoUrl, headers, retryCount
                )
            } else {
                // DNS and routing failures are reported as `FAILED` without a retry; any other
                // exception reaches the listener wrapped in `DownloadError`.
                if (t is UnknownHostException || t is NoRouteToHostException) {
                    (secondary as DownloadListener?)?.onResult(DownloadResult.FAILED)
                } else {
                    (secondary as DownloadListener?)?.onResult(DownloadError(t))
                }
            }
        } finally {
            // Untagging in `finally` keeps the thread's traffic tag from outliving the attempt,
            // whatever the outcome.
            statusCollector.untagThreadStats(Thread.currentThread())
        }
    }

    /**
     * Reads the body in 1024-byte chunks into memory and reports the running total after every
     * read, including the final read that returns -1; for example, reads of 1024, 1024, 452 and -1
     * report 1024, 2048, 2500 and 2500.
     */
    @Throws(IOException::class)
    fun readStream(conn: HttpURLConnection): ByteArrayOutputStream {
        val os = ByteArrayOutputStream()
        BufferedInputStream(conn.inputStream).use { `is` ->
            `is`.available()
            var b: Int
            val buffer = ByteArray(1024)
            while (true) {
                b = `is`.read(buffer)
                if (b > 0) {
                    os.write(buffer, 0, b)
                }
                (secondary as DownloadListener?)?.onProgress(os.size())
                // The check comes after the progress call, so the last total is reported once more
                // when the end of the stream is reached.
                if (b == -1) {
                    break
                }
            }
        }
        // The stream is already closed by `use` when the connection is disconnected here.
        conn.disconnect()
        return os
    }

    /**
     * Allows at most three retries after the first attempt: a download started with count 0 tries
     * with counts 0, 1, 2 and 3, and the failure at count 3 sends `FAILED`.
     */
    fun retryDownload(url: String, headers: HashMap<String, String>, retryNumber: Int) {
        Logger2.debug("HttpsUrlDownloader", "Download failed for $url")
        // Retries start immediately, with no delay between attempts.
        if (retryNumber == 3) {
            Logger2.info("HttpsUrlDownloader", "Download failed maximum times. Send error to listener.")
            (secondary as DownloadListener?)?.onResult(DownloadResult.FAILED)
        } else {
            Logger2.info("HttpsUrlDownloader", "Download failed. Retry #" + (retryNumber + 1))
            downloadUrl(url, headers, retryNumber + 1)
        }
    }

    /**
     * Each media event override below follows this pattern: remap the index and period id, drop
     * the event if the period does not belong to this source, and otherwise post an event object
     * built with `this` and the resolved pair to `c` on `secondary`'s `j`; the last integer
     * argument tells the variants of one class apart.
     */
    override fun d(trackIndex: Int, mediaPeriodId: y_2?) {
        val resolvedTrack = resolveTrackPair(trackIndex, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(
                V_2(
                    this,
                    resolvedTrack, 0
                )
            )
        }
    }

    /**
     * Scans under the list's lock so that it does not race with adds and trims; an empty list
     * gives false.
     */
    fun containsTaskId(taskId: Long): Boolean {
        var z = false
        synchronized(secondary as ArrayList<*>) {
            val it = (secondary as ArrayList<*>).iterator()
            while (it.hasNext()) {
                if (taskId == (it.next() as CompletedTask).id) {
                    z = true
                    break
                }
            }
        }
        return z
    }

    /**
     * Nodes whose `p()` is "#text" are skipped; any other node is written into the `Appendable` in
     * `primary` with the settings in `secondary`.
     */
    override fun e(node: hf.p_2, depth: Int) {
        if (node.p() != "#text") {
            try {
                node.s(primary as Appendable, depth, secondary as hf.g_2)
            } catch (e: IOException) {
                throw SerializationException(e)
            }
        }
    }

    /**
     * Same forwarding as `d`, carrying the extra `U0.g_2` argument and tag 0; `m` sends the same
     * object with tag 1.
     */
    override fun f(trackIndex: Int, mediaPeriodId: y_2?, str: U0.g_2) {
        val resolvedTrack = resolveTrackPair(trackIndex, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(H0.U_2(this, resolvedTrack, str, 0))
        }
    }

    /**
     * The first condition's property is checked before anything is added; a varargs condition with
     * a foreign property throws after the earlier conditions are already in the list, and
     * conditions that are not property conditions are added unchecked.
     */
    fun addConditions(
        conditionInstance: WhereCondition.PropertyCondition,
        vararg conditions: WhereCondition
    ) {
        this.checkPropertyOwnership(conditionInstance.property)
        val validatedConditions = secondary as ArrayList<WhereCondition>
        validatedConditions.add(conditionInstance)
        for (condition in conditions) {
            if (condition is WhereCondition.PropertyCondition) {
                checkPropertyOwnership(condition.property)
            }
            validatedConditions.add(condition)
        }
    }

    /**
     * Same forwarding as `d`, with tag 3.
     */
    override fun g(trackIndex: Int, mediaPeriodId: y_2?) {
        val resolvedTrack = resolveTrackPair(trackIndex, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(
                V_2(
                    this,
                    resolvedTrack, 3
                )
            )
        }
    }

    /**
     * " AND " goes before every condition but the first. Values are appended in the same order as
     * the conditions, one value or several, so they line up with the SQL text.
     * A condition with neither adds no values.
     */
    fun appendConditions(builder: StringBuilder, tablePrefix: String?, values: MutableList<Any?>) {
        val listIterator = (secondary as ArrayList<WhereCondition>).listIterator()
        while (listIterator.hasNext()) {
            // `hasPrevious` is false only before the first `next`; three conditions give "c1 AND
            // c2 AND c3".
            if (listIterator.hasPrevious()) {
                builder.append(" AND ")
            }
            val propertyCondition = listIterator.next()
            propertyCondition.appendTo(builder, tablePrefix)
            propertyCondition.appendValuesTo(values)
        }
    }

    /**
     * Delegates to the wrapped callback first, then tears down the state held on `secondary`.
     */
    override fun h(mode: ActionMode?) {
        (primary as o.a_2).h(mode)
        val q3 = secondary as k.y_2
        if (q3.y != null) {
            q3.n.decorView.removeCallbacks(q3.z)
        }
        if (q3.x != null) {
            q3.A?.b()
            val animate = V.a0_2.a(q3.x)
            animate.a(0f)
            q3.A = animate
            animate.d(k.q_2(this, 2))
        }
        val qVar = q3.p
        // Listeners receive the ending mode from `w` before `w` is cleared.
        qVar?.onSupportActionModeFinished(q3.w)
        q3.w = null
        V.L_2.c(q3.C)
        q3.K()
    }

    /**
     * Unlike `e`, writes every node, including text nodes, through `r()` into the `StringBuilder`
     * in `primary`; an `IOException` becomes a `SerializationException` in the same way.
     */
    override fun i(classTypeCache: hf.p_2, depth: Int) {
        try {
            classTypeCache.r(primary as StringBuilder, depth, secondary as hf.g_2)
        } catch (e: IOException) {
            throw SerializationException(e)
        }
    }

    /**
     * Creates one ExoPlayer caption output for each format in `primary`, copies that format's
     * caption fields into a new format, and stores the output at the same index in `secondary`.
     */
    fun initCaptionTracks(mediaSourceEventListener: com.google.android.exoplayer2.extractor.ExtractorOutput, capTrack: H_2) {
        var i = 0
        while (true) {
            val outputs = secondary as Array<com.google.android.exoplayer2.extractor.TrackOutput?>
            // The loop is bounded by the output array, which the constructor sized to the format
            // list, so `primary[i]` always exists here.
            if (i >= outputs.size) {
                return
            }
            capTrack.a()
            capTrack.b()
            val closedCaptionFormat = mediaSourceEventListener.track(capTrack.e, 3)
            val closedCaptionTrackFormat = (primary as List<Format>)[i]
            val mimeType = closedCaptionTrackFormat.sampleMimeType
            // Only CEA-608 and CEA-708 MIME types satisfy the condition passed to the check; the
            // message names the rejected type.
            C9.b_2.f(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption mime type provided: $mimeType"
            )
            // The new format takes its id from `capTrack` and copies the MIME type, selection
            // flags, language, accessibility channel and initialization data from the source
            // format.
            val ret3 = com.google.android.exoplayer2.t_2()
            capTrack.b()
            ret3.a = capTrack.f
            ret3.k = mimeType
            ret3.d = closedCaptionTrackFormat.selectionFlags
            ret3.c = closedCaptionTrackFormat.language
            ret3.C = closedCaptionTrackFormat.accessibilityChannel
            ret3.m = closedCaptionTrackFormat.initializationData
            closedCaptionFormat.format(ret3.build())
            outputs[i] = closedCaptionFormat
            i = i + 1
        }
    }

    /**
     * Media3 counterpart of `initCaptionTracks` with the same order of steps; the MIME type goes
     * through `J_2.l`, and the format is handed to the output through `Ib.a_2.r`.
     */
    fun initCaptionTrackOutputs(extractorOutput: androidx.media3.extractor.ExtractorOutput, capTrack: H_2) {
        var i = 0
        while (true) {
            val outputs = secondary as Array<androidx.media3.extractor.TrackOutput?>
            if (i >= outputs.size) {
                return
            }
            capTrack.a()
            capTrack.b()
            val closedCaptionFormat = extractorOutput.track(capTrack.e, 3)
            val closedCaptionTrackFormat = (primary as List<androidx.media3.common.Format>)[i]
            val mimeType = closedCaptionTrackFormat.sampleMimeType
            D0.a_2.f(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: $mimeType"
            )
            val t = A0.t_2()
            capTrack.b()
            t.a = capTrack.f
            t.l = J_2.l(mimeType)
            t.e = closedCaptionTrackFormat.selectionFlags
            t.d = closedCaptionTrackFormat.language
            t.D = closedCaptionTrackFormat.accessibilityChannel
            t.n = closedCaptionTrackFormat.initializationData
            Ib.a_2.r(t, closedCaptionFormat)
            outputs[i] = closedCaptionFormat
            i = i + 1
        }
    }

    /**
     * Same forwarding as `d`, carrying the extra int into a `C9.i_2` with tag 2.
     */
    override fun j(trackIndex: Int, mediaPeriodId: y_2?, i: Int) {
        val resolvedTrack = resolveTrackPair(trackIndex, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(
                C9.i_2(
                    this,
                    resolvedTrack, i, 2
                )
            )
        }
    }

    /**
     * Menu clicks are passed through unchanged to the wrapped callback.
     */
    override fun k(mode: ActionMode?, menuItem: MenuItem?): Boolean {
        return (primary as o.a_2).k(mode, menuItem)
    }

    /**
     * Runs `V.L_2.c` on `secondary`'s `C` before the wrapped callback prepares the menu.
     */
    override fun l(mode: ActionMode?, menu: Menu?): Boolean {
        val q3 = secondary as k.y_2
        V.L_2.c(q3.C)
        return (primary as o.a_2).l(mode, menu)
    }

    override fun m(trackIndex: Int, mediaPeriodId: y_2?, str: U0.g_2) {
        val resolvedTrack = resolveTrackPair(trackIndex, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(H0.U_2(this, resolvedTrack, str, 1))
        }
    }

    /**
     * Holds the list's lock across the add, sort and both trims, so other threads see only the
     * final trimmed list; the nested `synchronized` on the same list re-enters the lock the thread
     * already holds.
     */
    fun addCompletedTask(task: app.diag.DescribedTask) {
        synchronized(secondary as ArrayList<*>) {
            Logger2.debug(
                "MemoryCompletedTasksRepository",
                task.describe() + " Adding to completed tasks"
            )
            val id = task.id
            val type = task.type
            // The completion time is taken when the task is added, so a task added later sorts
            // after earlier ones unless the clock moves back.
            val currentTimeMillis = System.currentTimeMillis()
            (secondary as ArrayList<CompletedTask>).add(
                CompletedTask(
                    id,
                    type,
                    currentTimeMillis
                )
            )
            synchronized(secondary as ArrayList<*>) {
                (secondary as ArrayList<CompletedTask>).sortWith(
                    Comparator { task1, task2 ->
                        val timestamp1 = task1.completedAt
                        val timestamp2 = task2.completedAt
                        // Sorts oldest first; the sort is stable, so entries with equal times keep
                        // their order.
                        return@Comparator if (timestamp1 < timestamp2) -1 else (if (timestamp1 == timestamp2) 0 else 1)
                    }
                )
            }
            // The trims must run after the sort because both keep entries from the end of the
            // list, which the sort has made the newest.
            this.trimCompletedTasks()
            this.trimToLimit()
        }
    }

    /**
     * Same forwarding as `d`, carrying the exception into a `D9.p_2` with tag 4.
     */
    override fun o(i: Int, mediaPeriod: y_2?, e: Exception) {
        val resolvedTrack = resolveTrackPair(i, mediaPeriod)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(
                D9.p_2(
                    this,
                    resolvedTrack, e, 4
                )
            )
        }
    }

    /**
     * Keeps the newest 10 "core" tasks and every other task; the list is rebuilt only when there
     * are more than 10 core tasks, and then all core tasks come first, ahead of the rest, instead
     * of in time order.
     */
    fun trimCompletedTasks() {
        synchronized(secondary as ArrayList<*>) {
            val data = (secondary as ArrayList<CompletedTask>)
            val trivialEvents = ArrayList<CompletedTask>()
            data.forEach {
                if (it.type != "core") {
                    trivialEvents.add(it)
                }
            }
            val data2 = (secondary as ArrayList<CompletedTask>)
            val coreEvents = ArrayList<CompletedTask>()
            data2.forEach {
                if (it.type == "core") {
                    coreEvents.add(it)
                }
            }
            if (coreEvents.size > 10) {
                // For example, 12 core tasks drop the 2 oldest; with 8 other tasks the list then
                // holds 18, and `trimToLimit` removes the first 3, which are now the oldest kept
                // core tasks.
                val preservedCoreEvents = coreEvents.drop(coreEvents.size - 10)
                (secondary as ArrayList<*>).clear()
                (secondary as ArrayList<CompletedTask>).addAll(preservedCoreEvents)
                (secondary as ArrayList<CompletedTask>).addAll(trivialEvents)
            }
        }
    }

    /**
     * Keeps the last 15 entries; for example, 18 entries lose the first 3, and 15 or fewer are
     * left unchanged.
     */
    fun trimToLimit() {
        synchronized(secondary as ArrayList<*>) {
            if ((secondary as ArrayList<CompletedTask>).size > 15) {
                val itemsToRemove = (secondary as ArrayList<CompletedTask>).size - 15
                val remaining = (secondary as ArrayList<CompletedTask>).drop(itemsToRemove)
                (secondary as ArrayList<CompletedTask>).clear()
                (secondary as ArrayList<CompletedTask>).addAll(remaining)
            }
        }
    }

    /**
     * Properties are compared by identity, so an equal property object that is not one of this
     * DAO's instances is rejected; a null DAO skips the check.
     */
    fun checkPropertyOwnership(property: Property) {
        val dao = primary as AbstractDao<*, *>? ?: return
        val properties = dao.properties
        val length = properties.size
        var i = 0
        while (i < length) {
            if (property === properties[i]) {
                return
            }
            i = i + 1
        }
        throw DaoException(
            "Property '" + property.name + "' is not part of " + dao
        )
    }

    /**
     * After this call, every method that casts these fields fails until they are set again.
     */
    fun clearReferences() {
        this.primary = null
        this.secondary = null
    }

    /**
     * Same forwarding as `d`, carrying the load data, the `IOException` and the flag into an
     * `H0.X_2`.
     */
    override fun p(
        i: Int,
        mediaPeriodId: y_2?,
        q_: X0.q_2?,
        str: U0.g_2,
        iOException: IOException,
        z: Boolean
    ) {
        val resolvedTrack = resolveTrackPair(i, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(
                H0.X_2(
                    this,
                    resolvedTrack, q_, str, iOException, z, 0
                )
            )
        }
    }

    /**
     * Reads 4 + 4 + 1 bytes, which needs at least 9 left; with fewer, nothing is read and the call
     * returns.
     */
    fun handleMp4Box(j: Long, tVar: com.google.android.exoplayer2.util.ParsableByteArray) {
        // The reads advance the buffer position even when a check below rejects the data.
        if (tVar.bytesLeft() < 9) {
            return
        }
        val readInt = tVar.readInt()
        val readInt2 = tVar.readInt()
        val readUnsignedByte = tVar.readUnsignedByte()
        // Only user data with the 'GA94' identifier and cc_data type carries captions
        if (readInt != 434) {
            return
        }
        if (readInt2 != 1195456820) {
            return
        }
        if (readUnsignedByte != 3) {
            return
        }
        // Passes the time, the buffer (now positioned after the 9 header bytes) and the caption
        // outputs from `secondary` to `m2.i_2.j`.
        m2.i_2.j(
            j, tVar, secondary as Array<com.google.android.exoplayer2.extractor.TrackOutput>
        )
    }

    /**
     * Media3 counterpart of `handleMp4Box` that hands off to `f1.a_2.g`.
     */
    fun handleMp4BoxSample(j: Long, p: androidx.media3.common.util.ParsableByteArray) {
        if (p.bytesLeft() < 9) {
            return
        }
        val readInt = p.readInt()
        val readInt2 = p.readInt()
        val readUnsignedByte = p.readUnsignedByte()
        // Only user data with the 'GA94' identifier and cc_data type carries captions
        if (readInt != 434) {
            return
        }
        if (readInt2 != 1195456820) {
            return
        }
        if (readUnsignedByte != 3) {
            return
        }
        f1.a_2.g(
            j, p, secondary as Array<androidx.media3.extractor.TrackOutput>
        )
    }

    /**
     * Takes the last value stored under the key and moves its group to just after the head, the
     * most recently used end; an unknown key gets an empty group, which is linked in, and the call
     * returns null.
     */
    fun get(key: B6.i_2): Any? {
        val keyToEntry = secondary as HashMap<Any?, B6.c_2>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = B6.c_2(key)
            keyToEntry[key] = entry
        } else {
            // For a key already present, `a()` is called on the lookup key, because the stored
            // entry keeps its own key object.
            key.a()
        }
        // Move the entry right after the head of the list
        val prev = entry.d
        // Unlinks the entry from its neighbours before relinking it after the head; both steps
        // assume the entry's links already point into the list.
        prev.c = entry.c
        entry.c.d = prev
        val head = primary as B6.c_2
        entry.d = head
        entry.c = head.c
        entry.c.d = entry
        entry.d.c = entry
        val values = entry.b
        val size = if (values != null) values.size else 0
        // Takes from the end of the group's values, so each group gives back its most recently
        // added value first.
        return if (size > 0) entry.b.removeAt(size - 1) else null
    }

    /**
     * A new group is linked just before the head, the least recently used end, and an existing
     * group is not moved; the value is appended to the group's values.
     */
    fun put(key: B6.i_2, value: Any?) {
        val keyToEntry = secondary as HashMap<Any?, B6.c_2>
        var entry = keyToEntry[key]
        // The self-links give the new entry valid links before it is spliced between the head's
        // previous entry and the head.
        if (entry == null) {
            entry = B6.c_2(key)
            entry.c = entry
            entry.d = entry
            // Insert the new entry right before the head of the list
            val head = primary as B6.c_2
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            keyToEntry[key] = entry
        } else {
            key.a()
        }
        // The values list is created on the first `put`, which is why `get` and `removeLast` treat
        // a null list as empty.
        if (entry.b == null) {
            entry.b = ArrayList<Any?>()
        }
        entry.b.add(value)
    }

    /**
     * Walks back from the least recently used group and returns the first value it can remove;
     * groups found empty are unlinked, dropped from the map and their key has `a()` called;
     * returns null when no group has a value.
     */
    fun removeLast(): Any? {
        val head = primary as B6.c_2
        // Starting at `head.d` and stepping through `d` moves from the least recently used end
        // toward the head.
        var last = head.d
        while (true) {
            if (last == head) {
                return null
            }
            val values = last.b
            val size = if (values != null) values.size else 0
            var removed: Any? = null
            if (size > 0) {
                removed = last.b.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // Drop the now empty entry
            val prev = last.d
            // After unlinking, `last.d` still points to the previous entry, so the walk goes on
            // from there.
            prev.c = last.c
            last.c.d = prev
            val key = last.a
            (secondary as HashMap<Any?, Any?>).remove(key)
            (key as B6.i_2).a()
            last = last.d
        }
    }

    /**
     * Saves the grid or list choice, broadcasts it so that open screens can react, then logs one
     * analytics event for the chosen mode.
     */
    fun setListPresentation(isGrid: Boolean) {
        val application = primary as Application
        application.putBooleanPreference(R.string.pref_key_grid_listing, isGrid)
        BroadcastHelper.sendAction(application, "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED")
        val analyticsManager = secondary as AnalyticsTracker
        if (isGrid) {
            timber.log.Timber.d("clickedListingGrid()")
            AppHelpers.logEvent(null, "V2_CLICKED_LISTING_GRID", analyticsManager.destinations)
        } else {
            timber.log.Timber.d("clickedListingList()")
            AppHelpers.logEvent(null, "V2_CLICKED_LISTING_LIST", analyticsManager.destinations)
        }
    }

    /**
     * Runs under the manager lock. Callbacks for a slot that is no longer LOADING, or with no
     * host, are ignored. Without a pending trigger, the failure is only recorded. In waterfall
     * mode, only the first request moves on to the next slot. Any other failure
     * reports unavailable.
     */
    fun onInterstitialLoadFailed() {
        val manager = primary as InterstitialManager
        val slot = secondary as InterstitialRequest
        synchronized(manager) {
            if (manager.activity == null || slot.state != LoadState.LOADING) {
                return
            }
            timber.log.Timber.d("Interstitial for \"" + slot.networkNickname + "\" failed (attempts=" + slot.loadAttempts + ")")
            slot.state = LoadState.LOAD_ERROR
            slot.interstitial = null
            // Observers are notified after the state and the ad are updated, so they read
            // `LOAD_ERROR` and a null interstitial.
            InterstitialManager.notifyChanged(manager, slot)
            val trigger = manager.showOrigin
            if (trigger != ShowOrigin.None) {
                // With no requests, `firstOrNull` is null and the failure reports unavailable.
                if (manager.respectPriority && slot == manager.requests.firstOrNull()) {
                    val next = manager.nextSlot()
                    if (next != null) {
                        InterstitialManager.handlePendingShow(manager, next, trigger)
                    } else {
                        manager.listener.onUnavailable()
                    }
                } else {
                    manager.listener.onUnavailable()
                }
            }
        }
    }

    /**
     * Ends the current provisioning, then fails every waiting session with code 1 when
     * `fromResponse` is set and 3 otherwise.
     */
    fun onProvisionError(e: Exception, fromResponse: Boolean) {
        // Clearing the provisioning session first means a session that calls `addSession` from its
        // error callback starts a fresh provisioning.
        this.secondary = null
        val sessions = primary as HashSet<M0.d_2>
        val sessionsToNotify = na.N_2.o(sessions)
        // The set is emptied before the loop, and the loop works on the list `na.N_2.o` returned,
        // so sessions added during the callbacks are not in it.
        sessions.clear()
        val iterator = sessionsToNotify.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as M0.d_2
            session.i(if (fromResponse) 1 else 3, e)
        }
    }

    /**
     * Loops until it returns a response or throws; each failure either throws at once or records a
     * retry and sends the request again with no delay.
     */
    override fun performRequest(request: Request<*>): NetworkResponse {
        val requestStart = SystemClock.elapsedRealtime()
        while (true) {
            var httpResponse: com.android.volley.toolbox.a_2? = null
            var responseContents: ByteArray? = null
            try {
                val cacheEntry = request.cacheEntry
                // Cache validators are added only when the request has a cache entry: the ETag as
                // If-None-Match and a positive last-modified time as If-Modified-Since.
                val additionalHeaders: Map<String, String> = if (cacheEntry == null) {
                    Collections.emptyMap()
                } else {
                    val headers = HashMap<String, String>()
                    val etag = cacheEntry.etag
                    if (etag != null) {
                        headers["If-None-Match"] = etag
                    }
                    val lastModified = cacheEntry.lastModified
                    if (lastModified > 0L) {
                        // The HTTP date format in US English and GMT; for example, 86400000 ms
                        // becomes "Fri, 02 Jan 1970 00:00:00 GMT".
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        headers["If-Modified-Since"] = format.format(Date(lastModified))
                    }
                    headers
                }
                httpResponse = (primary as HttpStack).executeRequest(request, additionalHeaders)
                val statusCode = httpResponse.a
                val responseHeaders = Collections.unmodifiableList(httpResponse.c)
                // A 304 returns at once through `X7.j_2.o`, without reading a body.
                if (statusCode == 304) {
                    return X7.j_2.o(request, SystemClock.elapsedRealtime() - requestStart, responseHeaders)
                }
                // A missing body stream becomes an empty array, so `responseContents` is null only
                // when reading the body throws.
                val content = httpResponse.d as InputStream?
                responseContents = if (content != null) {
                    X7.j_2.r(content, httpResponse.b, secondary as com.android.volley.toolbox.a_2)
                } else {
                    ByteArray(0)
                }
                val requestLifetime = SystemClock.elapsedRealtime() - requestStart
                // Logs every response when `e3.v_2.a` is set, and otherwise only responses slower
                // than 3000 ms.
                if (e3.v_2.a || requestLifetime > 3000L) {
                    e3.v_2.b(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request,
                        requestLifetime,
                        responseContents?.size ?: "null",
                        statusCode,
                        (request.retryPolicy as A9.b_2).b
                    )
                }
                // A status outside 200 to 299 throws here so that it is classified below, with
                // `httpResponse` and the body already set.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                return NetworkResponse(statusCode, responseContents, false, SystemClock.elapsedRealtime() - requestStart, responseHeaders)
            } catch (e: IOException) {
                val retryInfo: TrafficStatTagger
                // A socket timeout is always counted as a retry, even when a response had already
                // arrived.
                if (e is SocketTimeoutException) {
                    retryInfo = TrafficStatTagger(22, "socket", TimeoutError())
                } else {
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL " + request.url, e)
                    }
                    val response = httpResponse
                    // With a response, 401 and 403 retry as auth failures, other 4xx codes throw
                    // `ClientError`, 5xx codes retry only if the request allows retries on server
                    // errors, and any other code (for example 302) throws `ServerError`.
                    if (response != null) {
                        val statusCode = response.a
                        e3.v_2.c("Unexpected response code %d for %s", statusCode, request.url)
                        val contents = responseContents
                        // A response whose body could not be read is retried as a network error.
                        if (contents != null) {
                            val networkResponse = NetworkResponse(
                                statusCode, contents, false, SystemClock.elapsedRealtime() - requestStart,
                                Collections.unmodifiableList(response.c)
                            )
                            if (statusCode == 401 || statusCode == 403) {
                                retryInfo = TrafficStatTagger(22, "auth", AuthFailureError(networkResponse))
                            } else {
                                if (statusCode in 400..499) {
                                    throw ClientError(networkResponse)
                                }
                                if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                    throw ServerError(networkResponse)
                                }
                                retryInfo = TrafficStatTagger(22, "server", ServerError(networkResponse))
                            }
                        } else {
                            retryInfo = TrafficStatTagger(22, "network", NetworkError())
                        }
                    } else {
                        // With no response at all, the request either throws `NoConnectionError`
                        // at once or retries, as the request itself allows.
                        if (!request.shouldRetryConnectionErrors()) {
                            throw NoConnectionError(e)
                        }
                        retryInfo = TrafficStatTagger(22, "connection", NoConnectionError())
                    }
                }
                // `retryInfo` carries the label for the request marker and the error to throw when
                // the retries run out.
                val logPrefix = retryInfo.label as String
                val retryPolicy = request.retryPolicy
                val oldTimeout = request.timeoutMs
                val errorToRetry = retryInfo.error as VolleyError
                // Count the attempt and grow the timeout by the backoff multiplier
                val policy = retryPolicy as A9.b_2
                // `b` counts failures and `a` grows by `a * d`, truncated; for example, `a` of
                // 2500 with `d` of 1.0 becomes 5000.
                val attempt = ++policy.b
                val timeout = policy.a
                policy.a = timeout + (timeout * policy.d).toInt()
                // The error is thrown once the count passes `c`; with `c` of 1, the first failure
                // retries and the second gives up.
                if (attempt > policy.c) {
                    request.addMarker("$logPrefix-timeout-giveup [timeout=$oldTimeout]")
                    throw errorToRetry
                }
                request.addMarker("$logPrefix-retry [timeout=$oldTimeout]")
            }
        }
    }

    /**
     * The Retrofit failure is handed to the executor `b` on `secondary` in a runnable built with
     * the callback in `primary`, the error and tag 24; `c` does the same for a response with tag
     * 23.
     */
    override fun q(c: retrofit2.Call<*>?, e: Throwable?) {
        (secondary as lf.k_2).b.execute(
            com.unity3d.services.core.properties.a_2(this, primary as lf.f_2, e, 24)
        )
    }

    /**
     * Traces of 1024 frames or fewer come back unchanged; longer ones go through each strategy in
     * order until one brings them within the limit, then to the fallback if they are still too
     * long.
     */
    override fun r(stackTraceElements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTraceElements.size <= 1024) {
            return stackTraceElements
        }

        // Strategies after the trace fits are skipped; for example, 3000 frames cut to 1500 and
        // then 900 leave the third strategy unused.
        val strippedByLibraries = (primary as Array<Oa.a_2>).fold(stackTraceElements)
            { currentStack, stackTraceStripper ->
                if (currentStack.size <= 1024) currentStack
                else stackTraceStripper.r(currentStack)
            }
        if (strippedByLibraries.size <= 1024) {
            return strippedByLibraries
        }

        return (secondary as Na.a_2).r(strippedByLibraries)
    }

    /**
     * `primary` must already hold the `StandardDatabase`, which the kind 11 constructor sets
     * before its first call here.
     */
    fun registerDao(cls: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        val daoConfig = DaoConfig(primary as StandardDatabase, cls as Class<out AbstractDao<*, *>>)
        (secondary as HashMap<Class<*>, DaoConfig>)[cls] = daoConfig
    }

    /**
     * Same forwarding as `d`, carrying the load data into a `W_2` with tag 1; `u` uses tag 2 and
     * `v` uses tag 0.
     */
    override fun s(i: Int, mediaPeriodId: y_2?, q_: X0.q_2?, str: U0.g_2) {
        val resolvedTrack = resolveTrackPair(i, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(W_2(
                this,
                resolvedTrack, q_, str, 1
            ))
        }
    }

    /**
     * Same forwarding as `d`, with tag 2.
     */
    override fun t(trackIndex: Int, mediaPeriodId: y_2?) {
        val resolvedTrack = resolveTrackPair(trackIndex, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(
                V_2(
                    this, resolvedTrack, 2
                )
            )
        }
    }

    /**
     * Only kind 1 prints the grouped map; every other kind uses the default `toString`.
     */
    override fun toString(): String {
        return when (this.kind) {
            1 -> {
                val h = primary as B6.c_2
                var h2 = h.c
                var hasEntry = false
                val sb = java.lang.StringBuilder("GroupedLinkedMap( ")
                // Walks from the most recently used group to the least, printing each key with its
                // value count, for example "GroupedLinkedMap( {k1:2}, {k2:0} )".
                while (h2 != h) {
                    sb.append('{')
                    sb.append(h2.a)
                    sb.append(':')
                    val values = h2.b
                    sb.append(if (values != null) values.size else 0)
                    sb.append("}, ")
                    h2 = h2.c
                    hasEntry = true
                }
                // Removes the trailing ", " after the last group; an empty map prints
                // "GroupedLinkedMap(  )".
                if (hasEntry) {
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    override fun u(trackIndex: Int, mediaPeriodId: y_2?, q_: X0.q_2?, str: U0.g_2) {
        val resolvedTrack = resolveTrackPair(trackIndex, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(W_2(
                this,
                resolvedTrack, q_, str, 2
            ))
        }
    }

    /**
     * Adds `aVar.d` to the index; a null period id is passed through as null, so index 2 with
     * `aVar.d` 5 gives (7, null).
     */
    fun resolveTrackPair(i: Int, mediaPeriodId: y_2?): Pair<Int, y_2?>? {
        val aVar = primary as Z_2
        var z: y_2? = null
        // A non-null id is kept only if some entry in `aVar.c` has the same `d`; it is then
        // rebuilt with `a()` from a pair of `aVar.b` and the id's `a`.
        if (mediaPeriodId != null) {
            var z2 = 0
            while (z2 < aVar.c.size) {
                if ((aVar.c[z2] as y_2).d == mediaPeriodId.d) {
                    z = mediaPeriodId.a(Pair.create(aVar.b, mediaPeriodId.a))
                    break
                }
                z2++
            }
            // A null result tells each caller to drop the event.
            if (z == null) {
                return null
            }
        }
        return Pair.create(i + aVar.d, z)
    }

    override fun v(trackIndex: Int, mediaPeriodId: y_2?, q_: X0.q_2?, str: U0.g_2) {
        val resolvedTrack = resolveTrackPair(trackIndex, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(W_2(
                this,
                resolvedTrack,
                q_, str, 0
            ))
        }
    }

    /**
     * Gives null for any library the platform check reports as unavailable, and a version only for
     * ExoPlayer.
     */
    fun getDependencyVersion(dependency: Library): String? {
        return if (!PlatformChecker.isAvailable(dependency)) {
            null
        } else when (dependency) {
            Library.EXOPLAYER -> CompatUtils.exoplayerVersion
            else -> null
        }
    }

    /**
     * Same forwarding as `d`, with tag 1.
     */
    override fun y(i: Int, mediaPeriodId: y_2?) {
        val resolvedTrack = resolveTrackPair(i, mediaPeriodId)
        if (resolvedTrack != null) {
            ((secondary as b0_2).j as D0.f_2).c(
                V_2(
                    this,
                    resolvedTrack, 1
                )
            )
        }
    }

    /**
     * Every session joins the waiting set, but only the first one added while no provisioning is
     * running starts it; later ones wait for the outcome.
     */
    fun addSession(dRMSession: M0.d_2) {
        (primary as HashSet<M0.d_2>).add(dRMSession)
        // While a provisioning session is set, further sessions are only queued.
        if (secondary as M0.d_2? != null) {
            return
        }

        this.secondary = dRMSession
        val provisionRequest = dRMSession.b.getProvisionRequest()
        dRMSession.y = provisionRequest
        // Posts message 0 with a new request id from the shared counter, the current time and the
        // provision request to the session's handler `s`.
        dRMSession.s.obtainMessage(
            0,
            M0.b_2(
                X0.q_2.b.getAndIncrement(),
                true,
                SystemClock.elapsedRealtime(),
                provisionRequest
            )
        ).sendToTarget()
    }

    /**
     * Each session callback logs and publishes a connection state to the subject in `primary`:
     * starting and resuming give `CONNECTING`, started and resumed give `CONNECTED`, ending gives
     * `DISCONNECTING`, and ended or failed gives `NOT_CONNECTED`.
     */
    override fun onSessionEnded(castSession: CastSession, i: Int) {
        timber.log.Timber.d("onSessionEnded() %s", CastStatusCodes.getStatusCodeString(i))
        (primary as io.reactivex.subjects.Subject<CastConnectionState>).onNext(
            CastConnectionState.NOT_CONNECTED
        )
    }

    override fun onSessionEnding(castSession: CastSession) {
        timber.log.Timber.d("onSessionEnding()")
        (primary as io.reactivex.subjects.Subject<CastConnectionState>).onNext(
            CastConnectionState.DISCONNECTING
        )
    }

    override fun onSessionResumeFailed(castSession: CastSession, i: Int) {
        timber.log.Timber.d("onSessionResumeFailed() %s", CastStatusCodes.getStatusCodeString(i))
        (primary as io.reactivex.subjects.Subject<CastConnectionState>).onNext(
            CastConnectionState.NOT_CONNECTED
        )
        // When the cast manager asks for it, a failed resume also ends the current session and
        // stops casting; `castContext` must be set here, or `!!` throws.
        val castManager = secondary as CastManager
        if (castManager.stopOnResumeFailure) {
            castManager.castContext!!.sessionManager.endCurrentSession(true)
        }
    }

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
        timber.log.Timber.d("onSessionResumed() wasSuspended=%s", wasSuspended)
        (primary as io.reactivex.subjects.Subject<CastConnectionState>).onNext(
            CastConnectionState.CONNECTED
        )
    }

    override fun onSessionResuming(castSession: CastSession, sessionId: String) {
        timber.log.Timber.d("onSessionResuming()")
        (primary as io.reactivex.subjects.Subject<CastConnectionState>).onNext(
            CastConnectionState.CONNECTING
        )
    }

    override fun onSessionStartFailed(castSession: CastSession, i: Int) {
        timber.log.Timber.d("onSessionFailed() %s", CastStatusCodes.getStatusCodeString(i))
        (primary as io.reactivex.subjects.Subject<CastConnectionState>).onNext(
            CastConnectionState.NOT_CONNECTED
        )
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        timber.log.Timber.d("onSessionStarted()")
        (primary as io.reactivex.subjects.Subject<CastConnectionState>).onNext(
            CastConnectionState.CONNECTED
        )
    }

    override fun onSessionStarting(castSession: CastSession) {
        timber.log.Timber.d("onSessionStarting()")
        (primary as io.reactivex.subjects.Subject<CastConnectionState>).onNext(
            CastConnectionState.CONNECTING
        )
    }

    /**
     * Suspension is only logged and publishes no state, so subscribers keep the last state they
     * saw.
     */
    override fun onSessionSuspended(castSession: CastSession, i: Int) {
        timber.log.Timber.d("onSessionSuspended() received code => %s", i)
        // Two codes get fixed names in the log; every other code is named by `CastStatusCodes`.
        val statusCodeString = when (i) {
            2251 -> "CAUSE_SERVICE_DISCONNECTED"
            2256 -> "CAUSE_NETWORK_LOST"
            else -> CastStatusCodes.getStatusCodeString(i)
        }
        timber.log.Timber.d("onSessionSuspended() %s", statusCodeString)
    }

    /**
     * Creating the action mode is passed through unchanged to the wrapped callback.
     */
    override fun b(bVar: ActionMode?, menu: MenuBuilder?): Boolean {
        return (primary as o.a_2).b(bVar, menu)
    }

    override fun c(pendingInvocation: retrofit2.Call<*>?, response: Response<*>?) {
        (secondary as lf.k_2).b.execute(
            com.unity3d.services.core.properties.a_2(this, primary as lf.f_2, response, 23)
        )
    }

    /**
     * Parses the whole body with the type adapter and rejects trailing content; the body is closed
     * in `finally` whether parsing succeeds or throws.
     */
    override fun convert(value: Any?): Any? {
        val responseBody = value as okhttp3.ResponseBody
        val reader = responseBody.charStream()
        val jsonReader = (primary as Gson).newJsonReader(reader)
        try {
            val result = (secondary as TypeAdapter<*>).read(jsonReader)
            // Anything left after the parsed value fails the conversion with `JsonIOException`.
            if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return result
            }
            throw JsonIOException("JSON document was not fully consumed.")
        } finally {
            responseBody.close()
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: String, headers: HashMap<String, String>): HttpURLConnection {
            // The connection is wrapped by Firebase Performance before the cast below.
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection?
            val httpConnection: HttpURLConnection = if (url.startsWith("https", true)) {
                // A URL starting with "https", in any case, must give an `HttpsURLConnection`, or
                // the cast throws.
                connection as HttpsURLConnection
            } else {
                connection as HttpURLConnection
            }
            // Every request is a GET with 60-second connect and read timeouts, and caller headers
            // may replace any default property with the same name.
            httpConnection.requestMethod = "GET"
            httpConnection.connectTimeout = 60000
            httpConnection.readTimeout = 60000
            for ((key, value) in headers) {
                httpConnection.setRequestProperty(key, value)
            }
            // Connects before returning, so callers can read the response code at once.
            httpConnection.connect()
            return httpConnection
        }
    }
}
