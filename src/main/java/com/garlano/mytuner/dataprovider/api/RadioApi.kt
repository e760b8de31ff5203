/*
 * Connects the app to three remote HTTP services (a podcast/catalog API, a statistics API and a
 * search API) and turns their responses into app data or local database rows. init must run first:
 * it builds one shared OkHttpClient with certificate pins, an HTTP disk cache and a header
 * interceptor, then one Retrofit instance per service. Most fetch and search methods block on a
 * Guava ListenableFuture with a timeout and return null, or an empty list, when the call fails.
 * sendStats reads the locally queued event tables, uploads them and deletes them on success.
 * updateRadios downloads a catalog delta and writes it into SQLite inside one transaction using
 * precompiled statements.
 */
package com.garlano.mytuner.dataprovider.api

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.google.common.cache.CacheBuilder
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.guava.GuavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.db.entity.DaoSession
import device.PhoneStateWatcher
import app.media2.ChannelHolder
import app.media2.EntityHolder
import app.media2.EpisodeHolder
import model.PlaybackHolder
import model.SettingsStore
import app.media2.Radio as MediaRadio
import app.db.entity.AppPlaybackEvent
import app.db.entity.AppPodcastEvent
import app.db.entity.AppSongEvent
import app.db.entity.AppUsageEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.greendao.database.DatabaseStatement

object RadioApi {

    /**
     * Built once in init and shared by all three Retrofit services and by the raw catalog request
     * in updateRadios, so they share the same pinning, cache and interceptor.
     */
    private lateinit var httpClient: OkHttpClient

    // Provide access to the Retrofit API interface for the callers. Callers should call init before
    // accessing this object.
    lateinit var apiService: PodcastApi
    /**
     * Both search and stats services are private, so callers reach them only through the methods
     * below, which add the request bodies and timeouts.
     */
    private lateinit var statsService: StatisticsApi
    private lateinit var searchService: SearchApi

    /**
     * Held weakly so this singleton does not keep an Activity or other Context alive;
     * fetchUserInfo dereferences it with !!, so a collected Context makes that call throw
     * NullPointerException.
     */
    lateinit var context: WeakReference<Context>

    /**
     * In-memory cache, filled on demand by [RadioCacheLoader]
     */
    private val podcastCache = run {
        val builder = CacheBuilder.newBuilder()
        // Keeps at most 200 podcasts, and each entry is dropped one hour after it was loaded, so a
        // later fetchPodcast for the same id triggers a new load through the loader.
        builder.maximumSize(200L)
        builder.expireAfterWrite(1L, TimeUnit.HOURS)
        val loader = RadioCacheLoader()
        builder.build(loader)
    }

    /* Public methods */
    // Binds the values to the statement's 1-based parameters
    private fun bindStatementArgs(statement: DatabaseStatement, args: Array<out String?>) {
        // Walks the array from the end so parameter i receives args[i - 1]; for args ["7", "Name"]
        // index 2 gets "Name" and index 1 gets "7", matching the ? placeholders in order.
        var i = args.size
        while (i > 0) {
            statement.bindString(i, args[i - 1])
            i--
        }
    }

    /**
     * Only fetchUserInfo, registerPushToken, sendStats and updateRadios call this guard; the other
     * methods read the lateinit fields directly and fail with UninitializedPropertyAccessException
     * if init has not run. It checks only apiService and httpClient, not the stats and search
     * services.
     */
    private fun checkInitialized() {
        if (!::apiService.isInitialized || !::httpClient.isInitialized) {
            throw IllegalStateException("init must be called first!")
        }
    }

    /**
     * Returns the Retrofit future without waiting, so the caller decides whether to block, add a
     * callback or cancel.
     */
    fun fetchStations(appCodename: String): ListenableFuture<*> {
        return apiService.fetchStations(appCodename)
    }

    /**
     * Wraps the location, locale and station type into one body for the home-tabs endpoint;
     * latitude and longitude may be null and are passed through as given.
     */
    fun searchRadios(appCodename: String, latitude: String?, locale: String, longitude: String?, topStationType: String): ListenableFuture<*> {
        val body = HomeRequestBody(appCodename, latitude, locale, longitude, topStationType)
        return apiService.fetchHomeTabs(body)
    }

    /**
     * Served from the in-memory cache, so repeat calls within the hour skip the network. Any
     * exception from the loader, including a failed or empty load, is printed and turned into
     * null.
     */
    fun fetchPodcast(podcastId: Long) = try {
        podcastCache.get(podcastId)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Blocks the calling thread for up to 30 seconds. Returns null on interruption, on a failed
     * call (ExecutionException) or on timeout; otherwise returns whatever getTops yields, which
     * may itself be null.
     */
    fun fetchTopPodcasts(countryCode: String): List<PodcastItem>? {
        try {
            val topListResponse = apiService.fetchTops(countryCode).get(30, TimeUnit.SECONDS)
            return topListResponse?.getTops()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            // Restores the interrupt flag that the blocking get cleared, so code further up the
            // thread can still see the interruption.
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same blocking pattern as fetchTopPodcasts: up to 30 seconds, null on interruption, failure
     * or timeout.
     */
    fun fetchPodcastEpisodes(podcastId: Long): List<EpisodeItem>? {
        try {
            val episodesResponse = apiService.fetchPodcastEpisodes(podcastId).get(30, TimeUnit.SECONDS)
            return episodesResponse?.getEpisodes()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Must be called before any service method; calling it again rebuilds the client and all three
     * services and replaces the stored Context.
     */
    fun init(context: Context) {
        this.context = WeakReference(context)

        // Each host gets its own pin set; OkHttp rejects a TLS connection to a pinned host whose
        // certificate chain matches none of that host's pins, and the call then fails with an SSL
        // exception.
        val pinnerBuilder = CertificatePinner.Builder()

        for (sha in arrayOf("sha256//vbFgDdFjrNm+76BzieSksFFj4zAiQ5onsm0PSNNuX8=")) {
            pinnerBuilder.add("api.service.example", sha)
        }

        for (sha in arrayOf("sha256/pzc5eBCerZRrfWgqj7HwMYG5WICDnTMnYRzHgg35HTE=")) {
            pinnerBuilder.add("stats.service.example", sha)
        }

        for (sha in arrayOf("sha256/eXSL5wjjcUAsMlohXlW3ZK5hdrt2/4Kgxb5p2gIvKbY=")) {
            pinnerBuilder.add("search.service.example", sha)
        }

        val certificatePinner = pinnerBuilder.build()

        // The interceptor runs at the network level, so it is applied only to requests that
        // actually go out and not to answers served from the HTTP cache.
        val builder = OkHttpClient.Builder().apply {
            addNetworkInterceptor(HeaderInterceptor(0))
            certificatePinner(certificatePinner)
            // The on-disk HTTP cache lives in a folder under the app cache directory and is capped
            // at 10485760 bytes, which is 10 × 1024 × 1024, i.e. 10 MiB.
            cache(Cache(File(context.cacheDir, "http"), 10485760L))
        }
        httpClient = builder.build()

        // All three builders share the same client, the Gson converter and the Guava call adapter,
        // so every interface method returns a ListenableFuture of a Gson-parsed body; only the
        // base URL differs.
        val podcastFactory = Retrofit.Builder().apply {
            baseUrl(ApiBaseUrl.of("https://api.service.example/api/"))
            client(httpClient)
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(GuavaCallAdapterFactory.create())
        }.build()

        val statsFactory = Retrofit.Builder().apply {
            baseUrl(ApiBaseUrl.of("https://stats.service.example/api/"))
            client(httpClient)
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(GuavaCallAdapterFactory.create())
        }.build()

        val searchFactory = Retrofit.Builder().apply {
            baseUrl(ApiBaseUrl.of("https://search.service.example/api/"))
            client(httpClient)
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(GuavaCallAdapterFactory.create())
        }.build()

        apiService = podcastFactory.create(PodcastApi::class.java)
        statsService = statsFactory.create(StatisticsApi::class.java)
        searchService = searchFactory.create(SearchApi::class.java)
    }

    /**
     * Expected network failures (timeouts, unknown host, refused or reset connections, TLS errors)
     * are not reported. Anything else, such as a JSON or SQL error, is wrapped with a message and
     * recorded in Crashlytics.
     */
    private fun reportUpdateError(e: Exception) {
        if (!(e is SocketTimeoutException || e is UnknownHostException || e is ConnectException
                || e is SocketException || e is SSLHandshakeException || e is SSLException)) {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Unknown error when calling updateRadios()", e))
        }
    }

    /**
     * Collects device facts (id, OS version, language, model, screen size, country) into a
     * registration body and returns the registration future without waiting on it. Returns null
     * only when one of the two caught exceptions occurs while building the body.
     */
    fun fetchUserInfo(appCodename: String, locale: String?): ListenableFuture<*>? {
        checkInitialized()
        try {
            val context = this.context.get()!!
            // The device id comes from the PhoneStateWatcher queue; an InterruptedException raised
            // while taking from it is caught below, and the method then returns null with the
            // interrupt flag restored.
            val deviceId = PhoneStateWatcher(context).queue.take()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            // Screen width and height come from this display size, read as Point.x and Point.y.
            display.getSize(size)
            val loc = context.resources.configuration.locale
            val androidVersion = Build.VERSION.RELEASE
            // A null locale here throws NullPointerException, which is not one of the caught
            // exceptions and propagates to the caller.
            val androidLanguage: String = MetadataClient.localeCode(loc!!)
            val androidModel = Build.MANUFACTURER + " " + Build.MODEL
            val androidHeight = size.y
            val androidWidth = size.x
            val androidCountry = loc.country
            // A null locale argument is sent as an empty string.
            val body = RegisterDeviceBody(deviceId, androidVersion!!, androidLanguage, androidModel,
                    androidWidth, androidHeight, androidCountry, appCodename, locale.orEmpty())
            return apiService.registerDevice(body)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Null locale becomes an empty string, while fcmToken is passed through even when null; the
     * future is returned unawaited.
     */
    fun registerPushToken(appCodename: String, locale: String?, fcmToken: String?): ListenableFuture<*> {
        checkInitialized()
        val body = RegisterPushTokenBody(appCodename, locale.orEmpty(), fcmToken)
        return apiService.pushToken(body)
    }

    /**
     * Runs one search and splits the hits into radio ids and podcast items, keeping server order;
     * waits at most 5 seconds and returns null on interruption, failure or timeout.
     */
    fun searchAll(term: String?, appCodename: String, locale: String?, searchUuid: String?, crowdSource: String?): GlobalSearchResult? {
        val body = SearchBody(appCodename, term.orEmpty(), locale.orEmpty(), searchUuid.orEmpty(), crowdSource.orEmpty())
        val future = searchService.search(body)
        try {
            // Insertion-ordered sets drop repeated radio ids while keeping the first position;
            // whether duplicate podcasts collapse depends on PodcastItem's equals.
            val radios = LinkedHashSet<Long?>()
            val podcasts = LinkedHashSet<PodcastItem>()
            val searchResponse = future.get(5, TimeUnit.SECONDS)
            val searchResults = searchResponse?.getSearchResults()
            if (searchResults != null) {
                // The counter only advances for podcast hits, so positions are ranks among
                // podcasts. Example: hits [radio 5, podcast 9, radio 5, podcast 11] give radios
                // [5] and podcasts 9 at position 0 and 11 at position 1. Types other than radio or
                // podcast are ignored, compared case-insensitively.
                var i = 0
                for (searchResult in searchResults) {
                    if ("radio".equals(searchResult.type, true)) {
                        radios.add(searchResult.getId())
                    } else if ("podcast".equals(searchResult.type, true)) {
                        podcasts.add(PodcastItem().apply {
                            podcastId = searchResult.getId()
                            name = searchResult.name
                            artistName = searchResult.artistName
                            artworkUrl = searchResult.artworkUrl
                            position = i++
                        })
                    }
                }
            }
            // A response with no result list still returns a result with empty lists and the
            // response's search uuid, which may be null.
            return GlobalSearchResult(searchResponse?.getSearchUuid(), radios.toList(), podcasts.toList())
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reports which result the user opened for a given search uuid. Without a uuid there is
     * nothing to attribute the click to, so the method returns before any network call.
     */
    fun trackSearchClick(appCodename: String, uuid: String?, position: Int, type: SearchType, id: Long) {
        if (TextUtils.isEmpty(uuid)) {
            return
        }
        // The when covers both SearchType values, so each type maps to the same lowercase strings
        // that searchAll matches on.
        val searchType = when (type) {
            SearchType.RADIO -> "radio"
            SearchType.PODCAST -> "podcast"
        }
        // The early return above guarantees uuid is non-null and non-empty here, so !! cannot
        // throw.
        val body = SearchFeedbackBody(appCodename, uuid!!, position, searchType, id)

        val future = searchService.sendSearchFeedback(body)
        try {
            // Blocks for up to 30 seconds. The outcome is only logged on error code 0; any failure
            // is printed and swallowed, so the caller never learns whether the feedback arrived.
            val response = future.get(30, TimeUnit.SECONDS)
            if (response != null && response.getErrorCode() == 0) {
                pf.d_2.a.a("Search feedback success (position=$position)")
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the same search as searchAll but returns mixed display objects: radios from the local
     * database and podcasts built from the hit. It never returns null; on interruption, failure or
     * a 5-second timeout it returns what was collected so far, which is usually an empty list.
     */
    fun fetchPodcastsAndRadios(session: DaoSession, term: String?, appCodename: String, locale: String?, searchUuid: String?): java.util.ArrayList<Any> {
        val body = SearchBody(appCodename, term.orEmpty(), locale.orEmpty(), searchUuid.orEmpty(), "")

        val results: LinkedHashSet<Any> = LinkedHashSet()

        // crowdSource is always sent as an empty string here, unlike searchAll.
        val future = searchService.search(body)
        try {
            val searchResponse = future.get(5, TimeUnit.SECONDS)
            val tops = searchResponse?.getSearchResults()
            if (tops != null) {
                for (searchResult in tops) {
                    if ("radio".equals(searchResult.type, true)) {
                        // Radios are looked up locally by id, so a radio hit that is missing from
                        // the local database is silently left out of the results.
                        val radio = MediaRadio.get(session, searchResult.getId())
                        if (radio != null) {
                            results.add(radio)
                        }
                    } else if ("podcast".equals(searchResult.type, true)) {
                        // The third Podcast argument is passed as null because the search hit
                        // supplies no value for it.
                        results.add(Podcast(
                                searchResult.getId(),
                                searchResult.name,
                                null,
                                searchResult.artistName,
                                searchResult.artworkUrl))
                    }
                }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }

        return java.util.ArrayList(results)
    }

    /**
     * Uploads queued usage statistics and clears them after the server accepts them. Each event
     * table is loaded once, turned into one list of maps per category, and the same loaded rows
     * are deleted after a response with error code 0, so events written after loading stay queued
     * for the next call.
     */
    fun sendStats(session: DaoSession, appCodename: String, deviceId: String?, locale: String?) {
        checkInitialized()
        // A failure while reading volume changes is not fatal: the upload goes ahead without them.
        val volumeChanges = runCatching {
            MetadataClient.toVolumeMaps(session)
        }.getOrDefault(emptyList())
        // Null rows are skipped while wrapping, and a category with no rows keeps its request list
        // null rather than empty.
        val playbackEvents = session.appPlaybackEventDao.loadAll() as List<AppPlaybackEvent?>
        val playbackHolders = java.util.ArrayList<EntityHolder>()
        for (playbackEvent in playbackEvents) {
            val playbackHolder = if (playbackEvent != null) EntityHolder(playbackEvent) else null
            if (playbackHolder != null) {
                playbackHolders.add(playbackHolder)
            }
        }
        var playbackRequests: ArrayList<HashMap<String?, Any?>>? = null
        if (!playbackHolders.isEmpty()) {
            playbackRequests = java.util.ArrayList<HashMap<String?, Any?>>()
            for (holder in playbackHolders) {
                    playbackRequests.add(HashMap<String?, Any?>().apply {
                        // Map keys are the server field names, and each one is filled from the
                        // entity property shown; the pairing is fixed here, so changing a key or a
                        // property changes what the server receives for that field.
                        put("radio_id", holder.entity.timestamp)
                        put("stream_id", holder.entity.durationMs)
                        put("success", holder.entity.isOffline)
                        put("start_date", holder.entity.sessionId)
                        put("end_date", holder.entity.stationName)
                        put("connecting_date", holder.entity.deviceId)
                        put("error_description", holder.entity.countryCode)
                        put("has_metadata", holder.entity.isShuffled)
                        put("source", holder.entity.appVersion)
                    })
            }
        }
        val songs = session.appSongEventDao.loadAll() as List<AppSongEvent?>
        val songHolders = java.util.ArrayList<ChannelHolder>()
        for (song in songs) {
            // Unlike the other tables, a null song row is not skipped: the !! throws
            // NullPointerException, which is uncaught and aborts the whole upload before anything
            // is sent.
            songHolders.add(ChannelHolder(song!!))
        }
        var songRequests: MutableList<HashMap<String, Any?>>? = null
        if (!songHolders.isEmpty()) {
            songRequests = java.util.ArrayList()
            for (holder in songHolders) {
                    songRequests.add(HashMap<String, Any?>().apply {
                        put("radio_id", holder.channel.songId)
                        put("song_id", holder.channel.timestamp)
                        put("start_date", holder.channel.title)
                        put("end_date", holder.channel.sessionId)
                        put("was_zapping", holder.channel.isSkipped)
                        put("metadata", holder.channel.artist)
                        put("increased_volume", holder.channel.isCompleted)
                    })
            }
        }
        val usageEvents = session.appUsageEventDao.loadAll() as List<AppUsageEvent?>
        val usageHolders = java.util.ArrayList<EpisodeHolder>()
        for (usageEvent in usageEvents) {
            val usageHolder = if (usageEvent != null) EpisodeHolder(usageEvent) else null
            if (usageHolder != null) {
                usageHolders.add(usageHolder)
            }
        }
        var usageRequests: MutableList<HashMap<String, Any?>>? = null
        if (!usageHolders.isEmpty()) {
            // Usage events are merged into one request per session id, with a null id treated as
            // an empty string. Each event overwrites the same keys, so the last event per session
            // wins.
            val usageRequestMap: MutableMap<String, HashMap<String, Any?>> = HashMap()
            for (holder in usageHolders) {

                val sessionId: String = holder.episode.sessionId.orEmpty()
                var usageRequest: HashMap<String, Any?>? = usageRequestMap[sessionId]
                if (usageRequest == null) {
                    usageRequest = HashMap()
                }

                // Foreground events supply start_date and background events supply end_date, both
                // taken from screenName. Example: session s1 with a foreground event "100" then a
                // background event "250" becomes {start_date: "100", end_date: "250"}; a
                // background value of "0" sends end_date as null.
                if (holder.episode.isForeground == true) {
                    usageRequest["start_date"] = holder.episode.screenName
                } else {
                    if (holder.episode.screenName != "0") {
                        usageRequest["end_date"] = holder.episode.screenName
                    } else {
                        usageRequest["end_date"] = null
                    }
                }

                usageRequestMap[sessionId] = usageRequest
            }

            usageRequests = java.util.ArrayList()
            for (request in usageRequestMap.values) {
                // Sessions that never had a foreground event lack start_date and are not sent;
                // they are still deleted after a successful upload, because deletion uses the full
                // loaded list.
                if (request.containsKey("start_date")) {
                    usageRequests.add(request)
                }
            }
        }
        val podcastEvents = session.appPodcastEventDao.loadAll() as List<AppPodcastEvent?>
        val podcastHolders = java.util.ArrayList<PlaybackHolder>()
        for (podcastEvent in podcastEvents) {
            val podcastHolder = if (podcastEvent != null) PlaybackHolder(podcastEvent) else null
            if (podcastHolder != null) {
                podcastHolders.add(podcastHolder)
            }
        }
        var podcastRequests: java.util.ArrayList<HashMap<String, Any?>>? = null
        if (!podcastHolders.isEmpty()) {
            podcastRequests = java.util.ArrayList<HashMap<String, Any?>>()
            for (holder in podcastHolders) {
                    podcastRequests.add(HashMap<String, Any?>().apply {
                        put("podcast_id", holder.podcastId)
                        put("episode_id", holder.episodeId)
                        put("start_date", holder.startDate)
                        put("connecting_date", holder.connectingDate)
                        put("time_played", holder.timePlayed)
                        put("success", holder.success)
                    })
            }
        }
        // Null locale and device id become empty strings. The request lists are cast to non-null
        // value types only to fit the body; the maps may still hold null values.
        val data = SyncStatsBody(appCodename, deviceId.orEmpty(), locale.orEmpty(), playbackStats = playbackRequests as List<HashMap<String, Any>>?,
                songStats = songRequests as List<HashMap<String, Any>>?, usageStats = usageRequests as List<HashMap<String, Any>>?,
                podcastStats = podcastRequests as List<HashMap<String, Any>>?, volumeChangeStats = volumeChanges)

        // Each isEmpty() != false test is true when the list is null or empty, so the network call
        // is skipped only when every category has nothing to send.
        if ((data.playbackStats?.isEmpty() != false)
                && (data.podcastStats?.isEmpty() != false)
                && (data.songStats?.isEmpty() != false)
                && (data.usageStats?.isEmpty() != false)
                && (data.volumeChangeStats?.isEmpty() != false)) {
            return
        }

        val future = statsService.sendStatistics(data)
        try {
            val response = future.get(30, TimeUnit.SECONDS)
            if (response != null && response.getErrorCode() == 0) {
                // Deletion happens only after a response with error code 0. A timeout, failure or
                // non-zero code keeps every row, so the next call sends them again.
                session.appPlaybackEventDao.deleteInTx(playbackEvents.filterNotNull())
                session.appUsageEventDao.deleteInTx(usageEvents.filterNotNull())
                session.appSongEventDao.deleteInTx(songs.filterNotNull())
                session.appPodcastEventDao.deleteInTx(podcastEvents.filterNotNull())
                // deleteAll clears the whole volume change table, not just the rows read above,
                // and any failure here is ignored.
                runCatching { session.appVolumeChangeEventDao.deleteAll() }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
    }

    /**
     * Throws Error before any work when the database is missing or the timestamp is zero, and also
     * on an HTTP 404. Because the catch below only handles Exception, those Errors reach the
     * caller after the finally block. Other failures are logged, filtered through
     * reportUpdateError and swallowed.
     */
    @Throws(Error::class)
    fun updateRadios(session: DaoSession, timestamp: Long, appCodename: String, appVersion: String?, locale: String) {
        Log.e("API:updateRadios()", "Started radio update...")
        checkInitialized()
        val repo = session.database ?: throw Error("Something went wrong! The database should not be null at this point!")
        // The raw SQLiteDatabase is needed for explicit begin, end and success control of the
        // transaction; statements and execSQL still go through the greenDAO wrapper.
        val db = repo.rawDatabase as SQLiteDatabase
        if (timestamp == 0L) {
            throw Error("Cannot invoke updateRadios(), database timestamp is zero (database might be corrupted)")
        }

        // sql statements necessary for inserting data
        var radioStatement = repo.compileStatement("INSERT OR REPLACE INTO radio (id, name, ord, country, image_url, has_metadata, hidden, ignore_metadata, geolocation_codes, regional_slug, status) VALUES (?,?,?,?,?,?,?,?,?,?,?)")
        // Each statement is compiled once and reused for every row through bindStatementArgs; all
        // eleven are closed in the finally block whether the update succeeds, returns early or
        // fails.
        var locationStatement = repo.compileStatement("INSERT OR REPLACE INTO stream(id, radio, quality, url, rank) VALUES(?, ?, ?, ?, ?)")
        var streamAdaptationStatement = repo.compileStatement("INSERT OR REPLACE INTO radios_cities(radio, city, frequency) VALUES(?, ?, ?)")
        var streamGenreStatement = repo.compileStatement("INSERT OR REPLACE INTO radios_genres(radio, genre) VALUES(?, ?)")
        var radioUpdateStatement = repo.compileStatement("UPDATE radio SET hidden=(?),ord=(?) WHERE id=(?)")
        var radioAppListStatement = repo.compileStatement("INSERT OR REPLACE INTO radio_list (id, name, rank) VALUES (?,?,?)")
        var radioAppListDetailStatement = repo.compileStatement("INSERT OR REPLACE INTO radio_list_detail (radio_list, radio, rank) VALUES (?,?,?)")
        var cityStatement = repo.compileStatement("INSERT OR REPLACE INTO city (id, name, state, country, latitude, longitude) VALUES (?,?,?,?,?,?)")
        var countryStatement = repo.compileStatement("INSERT OR REPLACE INTO country (id, name, flag_url, code, use_states, show_in_list) VALUES (?,?,?,?,?,?)")
        var genreStatement = repo.compileStatement("INSERT OR REPLACE INTO genre (id, name) VALUES (?,?)")
        var stateStatement = repo.compileStatement("INSERT OR REPLACE INTO state (id, name, country) VALUES (?,?,?)")

        // A full catalog is requested only when a locale was stored earlier and differs from the
        // one asked for now; with no stored locale the request is incremental.
        val currentLocale = SettingsStore.getSetting(session, "setting_key.current_locale")
        val fullRequest = currentLocale != null && currentLocale != locale
        // Tracks whether beginTransaction has run, so the finally block only ends a transaction
        // that was actually opened; the early returns below happen before it is set.
        var transactionStarted = false
        try {
            Log.e("API:updateRadios()", "Update request starting...")

            val parsed = Uri.parse(ApiBaseUrl.of("https://api.service.example/api/")).buildUpon()

            // The query sends the client's current timestamp so the server can return only what
            // changed since then; the full flag is "1" or "0".
            val uri = parsed
                    .appendEncodedPath("v2/ituner/radios")
                    .appendQueryParameter("timestamp", timestamp.toString())
                    .appendQueryParameter("app_codename", appCodename)
                    .appendQueryParameter("app_version", appVersion)
                    .appendQueryParameter("locale", locale)
                    .appendQueryParameter("full", if (fullRequest) "1" else "0")
                    .build()

            val request = Request.Builder().url(uri.toString()).build()

            // The request runs synchronously on the shared client through the Firebase Performance
            // wrapper, and use closes the response afterwards. The body is read before the status
            // check, and a 404 raises an Error that escapes the Exception handler.
            val responseText = FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response ->
                val text = response.body!!.string()
                if (response.code == 404) {
                    throw Error("Server returned 404 for an invalid timestamp in updateRadios() request (timestamp=$timestamp)")
                }
                text
            }

            // A body that is not a JSON object throws JSONException here, which is caught below
            // before any database change.
            val json = JSONObject(responseText)

            Log.e("API:updateRadios()", "Response received and parsed!")

            // Stored in epoch seconds and before any validation, so it records every attempt,
            // including ones rejected just below.
            SettingsStore.setSetting(session, "setting_key.network_requests.last_requested",
                    (System.currentTimeMillis() / 1000).toString())

            // A missing error_code reads as -1 and is treated as an error, so only an explicit 0
            // lets the update proceed.
            var errorCode = json.optInt("error_code", -1)
            if (errorCode != 0) {
                Log.e("API:updateRadios()", "Response error: ($errorCode) " + json.optString("error_message"))
                return
            }

            var newTimestamp = json.optLong("timestamp")
            // A missing or zero timestamp, or one older than ours, stops the update; an equal
            // timestamp passes. Example: with timestamp 1000, a response of 999 returns here and
            // 1000 continues.
            if (newTimestamp == 0L || newTimestamp < timestamp) {
                Log.e("API:updateRadios()", "Incorrect timestamp: nothing to update (old: $timestamp, new: $newTimestamp).")
                return
            }

            // We begin looking for the elements
            val cities = json.optJSONArray("cities")
            val countries = json.optJSONArray("countries")
            val genres = json.optJSONArray("genres")
            val globalOps = json.optJSONArray("global_ops")
            val radios = json.optJSONArray("radios")
            val states = json.optJSONArray("states")
            val radioAppLists = json.optJSONArray("radio_app_list")
            val radioAppListDetails = json.optJSONArray("radio_app_list_detail")

            // Holders for data
            val radiosToUpdate: ArrayList<Long> = ArrayList()
            val allRadioIds: ArrayList<Long> = ArrayList()
            val citiesToUpdate: ArrayList<Long> = ArrayList()
            val countriesToUpdate: ArrayList<Long> = ArrayList()
            val genresToUpdate: ArrayList<Long> = ArrayList()
            val statesToUpdate: ArrayList<Long> = ArrayList()

            val citiesList: MutableList<City> = ArrayList()
            val countriesList: MutableList<Country> = ArrayList()
            val genresList: MutableList<Genre> = ArrayList()
            val statesList: MutableList<State> = ArrayList()
            val globalOpsList: MutableList<RadioStatus> = ArrayList()
            val radioAppListList: MutableList<ItemSummary> = ArrayList()
            val radioAppListDetailList: MutableList<RadioAppListEntry> = ArrayList()

            val radiosList: MutableList<Radio> = ArrayList()

            // The local processors only parse into memory, so all JSON handling finishes before
            // the transaction starts and a parse failure leaves the database untouched.
            fun processCities(citiesList: MutableList<City>, citiesToUpdate: ArrayList<Long>, list: JSONArray?) {
                if (list != null) {
                    val n = list.length()
                    for (i in 0 until n) {
                        val city = list.optJSONObject(i)
                        if (city != null) {
                            citiesList.add(City().apply {
                                setId(city.optLong("id"))
                                setName(city.optString("name"))
                                setState(city.optLong("state_id"))
                                setCountry(city.optLong("country_id"))
                                setLatitude(city.optDouble("latitude"))
                                setLongitude(city.optDouble("longitude"))
                                setActive(city.optBoolean("enabled"))
                            })
                            // The entry just added is the last element of the list; cities store
                            // the enabled flag as active, so a city with enabled false is queued
                            // for deletion and is not inserted later.
                            if (!citiesList[citiesList.size - 1].isActive) {
                                citiesToUpdate.add(citiesList[citiesList.size - 1].id)
                            }
                        }
                    }
                }
            }

            // Country entries follow the same pattern as cities: inactive ones are queued for
            // deletion by id.
            fun processCountries(citiesList: MutableList<Country>, citiesToUpdate: ArrayList<Long>, list: JSONArray?) {
                if (list != null) {
                    val n = list.length()
                    for (i in 0 until n) {
                        val country = list.optJSONObject(i)
                        if (country != null) {
                            citiesList.add(Country().apply {
                                setId(country.optLong("id"))
                                setName(country.optString("name"))
                                setFlag(country.optString("flag_url"))
                                setCode(country.optString("country_code"))
                                setDontShowInFilterList(country.optBoolean("show_in_list"))
                                setUseState(country.optBoolean("use_states"))
                                setNotEnabled(country.optBoolean("enabled"))
                            })
                            if (!citiesList[citiesList.size - 1].isActive) {
                                citiesToUpdate.add(citiesList[citiesList.size - 1].id)
                            }
                        }
                    }
                }
            }

            // Genre entries follow the same pattern: inactive ones are queued for deletion by id.
            fun processGenres(citiesList: MutableList<Genre>, citiesToUpdate: ArrayList<Long>, list: JSONArray?) {
                if (list != null) {
                    val n = list.length()
                    for (i in 0 until n) {
                        val genre = list.optJSONObject(i)
                        if (genre != null) {
                            citiesList.add(Genre().apply {
                                setId(genre.optLong("id"))
                                setName(genre.optString("name"))
                                setNotEnabled(genre.optBoolean("enabled"))
                            })
                            if (!citiesList[citiesList.size - 1].isActive) {
                                citiesToUpdate.add(citiesList[citiesList.size - 1].id)
                            }
                        }
                    }
                }
            }

            // State entries follow the same pattern: inactive ones are queued for deletion by id.
            fun processStates(citiesList: MutableList<State>, citiesToUpdate: ArrayList<Long>, list: JSONArray?) {
                if (list != null) {
                    val n = list.length()
                    for (i in 0 until n) {
                        val state = list.optJSONObject(i)
                        if (state != null) {
                            citiesList.add(State().apply {
                                setId(state.optLong("id"))
                                setName(state.optString("name"))
                                setCountry(state.optLong("country_id"))
                                setUseCity(state.optBoolean("enabled"))
                            })
                            if (!citiesList[citiesList.size - 1].isActive) {
                                citiesToUpdate.add(citiesList[citiesList.size - 1].id)
                            }
                        }
                    }
                }
            }

            // Unlike the other sections, a non-object entry in radios throws JSONException, which
            // aborts the whole update before the transaction. Every radio id goes into
            // allRadioIds; inactive radios also go into the delete list, and only active ones get
            // their cities, genres and streams parsed.
            fun processRadios(radioList: MutableList<Radio>, radioId: ArrayList<Long>, allRadioIds: ArrayList<Long>, list: JSONArray?) {
                if (list != null) {
                    val n = list.length()
                    for (i in 0 until n) {
                        val radio = list.optJSONObject(i)
                                ?: throw JSONException("Malformed radio object")
                        radioList.add(Radio().apply {
                            setId(radio.optLong("id"))
                            setName(radio.optString("name"))
                            setRank(radio.optInt("n_ord"))
                            setCountry(radio.optLong("country_id"))
                            setLogoUrl(radio.optString("image_url"))
                            // Defaults apply when keys are missing: has_metadata, hidden and
                            // ignore_metadata become false and enabled becomes true.
                            setFavorite(radio.optBoolean("has_metadata", false))
                            setLive(radio.optBoolean("hidden", false))
                            setSponsored(radio.optBoolean("enabled", true))
                            setSubtitle(radio.optBoolean("ignore_metadata", false))
                            setGenre(radio.optString("regional_slug"))
                            setUrl(radio.optString("geolocation_codes"))
                            setStatus(radio.optString("status"))
                        })
                        allRadioIds.add(radioList[radioList.size - 1].getId())
                        if (!radioList[radioList.size - 1].isActive) {
                            radioId.add(radioList[radioList.size - 1].getId())
                        } else {
                            val cities = radio.optJSONArray("cities")
                            val genres = radio.optJSONArray("genres")
                            val streams = radio.optJSONArray("streams")


                            // Each city link stores the city id and its frequency text, later
                            // written to radios_cities as (radio, city, frequency).
                            fun processCityAdaptations(list: JSONArray) {
                                val n = list.length()
                                for (i in 0 until n) {
                                    val city = list.optJSONObject(i)
                                    if (city != null) {
                                        radioList[radioList.size - 1].cities.add(RadioCity().apply {
                                            setId(city.optLong("city_id"))
                                            setName(city.optString("frequency"))
                                        })
                                    }
                                }
                            }


                            // Each stream keeps n_ord and quality in the width and height fields;
                            // the insert loop later writes height into the quality column and
                            // width into the rank column.
                            fun processStreams(list: JSONArray) {
                                val n = list.length()
                                for (i in 0 until n) {
                                    val stream = list.optJSONObject(i)
                                    if (stream != null) {
                                        radioList[radioList.size - 1].streams.add(Image().apply {
                                            setId(stream.optLong("id"))
                                            setWidth(stream.optInt("n_ord"))
                                            setHeight(stream.optInt("quality"))
                                            setUrl(stream.optString("stream_url"))
                                        })
                                    }
                                }
                            }

                            if (cities != null) processCityAdaptations(cities)

                            if (genres != null) {
                                val n = genres.length()
                                for (i in 0 until n) {
                                    // Non-numeric genre entries read as -1 and are skipped.
                                    val l = genres.optLong(i, -1L)
                                    if (l != -1L) {
                                        radioList[radioList.size - 1].genres.add(l)
                                    }
                                }
                            }

                            if (streams != null) processStreams(streams)

                        }
                    }
                }
            }

            // Global ops carry only id, order and hidden flag, and are applied later as UPDATEs to
            // radio rows that already exist.
            fun processGlobalOps(opsList: MutableList<RadioStatus>, list: JSONArray?) {
                if (list != null) {
                    val n = list.length()
                    for (i in 0 until n) {
                        val globalOp = list.optJSONObject(i)
                        if (globalOp != null) {
                            opsList.add(RadioStatus().apply {
                                setId(globalOp.optLong("id"))
                                setRank(globalOp.optInt("n_ord"))
                                setHidden(globalOp.optBoolean("hidden"))
                            })
                        }
                    }
                }
            }

            fun processRadioAppList(listList: MutableList<ItemSummary>, list: JSONArray?) {
                if (list != null) {
                    val n = list.length()
                    for (i in 0 until n) {
                        val radioAppList = list.optJSONObject(i)
                        if (radioAppList != null) {
                            listList.add(ItemSummary().apply {
                                setId(radioAppList.optLong("id"))
                                setName(radioAppList.optString("name"))
                                setCount(radioAppList.optInt("rank"))
                            })
                        }
                    }
                }
            }

            fun processRadioAppListDetail(listList: MutableList<RadioAppListEntry>, list: JSONArray?) {
                if (list != null) {
                    val n = list.length()
                    for (i in 0 until n) {
                        val radioAppListDetail = list.optJSONObject(i)
                        if (radioAppListDetail != null) {
                            listList.add(RadioAppListEntry().apply {
                                setId(radioAppListDetail.optLong("radio_app_list_id"))
                                setRadioId(radioAppListDetail.optLong("radio_id"))
                                setCount(radioAppListDetail.optInt("rank"))
                            })
                        }
                    }
                }
            }

            // Sections are parsed in a fixed order, but none depends on another's in-memory
            // results.
            processCities(citiesList, citiesToUpdate, cities)
            processCountries(countriesList, countriesToUpdate, countries)
            processGenres(genresList, genresToUpdate, genres)
            processStates(statesList, statesToUpdate, states)
            processRadios(radiosList, radiosToUpdate, allRadioIds, radios)
            processGlobalOps(globalOpsList, globalOps)
            processRadioAppList(radioAppListList, radioAppLists)
            processRadioAppListDetail(radioAppListDetailList, radioAppListDetails)

            // The id lists become comma-separated strings, e.g. [3, 8] gives "3,8", which are
            // placed directly inside the IN (...) clauses below.
            val radioIdList = TextUtils.join(",", radiosToUpdate)
            val allRadioIdList = TextUtils.join(",", allRadioIds)
            val cityIdList = TextUtils.join(",", citiesToUpdate)
            val countryIdList = TextUtils.join(",", countriesToUpdate)
            val genreIdList = TextUtils.join(",", genresToUpdate)
            val stateIdList = TextUtils.join(",", statesToUpdate)

            Log.e("API:updateRadios()", "Beginning transaction...")
            transactionStarted = true
            // Synchronous writes are turned off for the bulk write and set back to NORMAL in the
            // finally block on every path after this point.
            repo.execSQL("PRAGMA synchronous=OFF;")
            db.beginTransaction()

            // Remove the relations of every received radio (recreated below) and the disabled radios
            repo.execSQL("DELETE FROM radios_cities WHERE radio IN ($allRadioIdList)")
            repo.execSQL("DELETE FROM radios_genres WHERE radio IN ($allRadioIdList)")
            repo.execSQL("DELETE FROM stream WHERE radio IN ($allRadioIdList)")
            repo.execSQL("DELETE FROM radio WHERE id IN ($radioIdList)")
            // Removing inactive radios also removes their type-0 entries in
            // user_selected_entities, so no selection points at a deleted radio.
            repo.execSQL("DELETE FROM user_selected_entities WHERE type=0 AND id IN ($radioIdList)")
            // Both list tables are emptied on every update and refilled from the response, so a
            // response without these sections leaves them empty.
            repo.execSQL("DELETE FROM radio_list")
            repo.execSQL("DELETE FROM radio_list_detail")

            val isFull = json.optBoolean("is_full", false)
            // With is_full set, all four reference tables are rebuilt from the response; otherwise
            // only the inactive ids are removed and the rest are upserted by INSERT OR REPLACE.
            if (isFull) {
                repo.execSQL("DELETE FROM city")
                repo.execSQL("DELETE FROM country")
                repo.execSQL("DELETE FROM genre")
                repo.execSQL("DELETE FROM state")
            } else {
                repo.execSQL("DELETE FROM city WHERE id IN ($cityIdList)")
                repo.execSQL("DELETE FROM country WHERE id IN ($countryIdList)")
                repo.execSQL("DELETE FROM genre WHERE id IN ($genreIdList)")
                repo.execSQL("DELETE FROM state WHERE id IN ($stateIdList)")
            }

            // Only active entries are written; inactive ones were already deleted above. Values
            // are bound as strings in column order.
            for (city in citiesList) {
                if (city.isActive) {
                    val values = arrayOf(
                            city.id.toString(),
                            city.getName(),
                            city.getState().toString(),
                            city.getCountry().toString(),
                            city.getLatitude().toString(),
                            city.getLongitude().toString()
                    )
                    bindStatementArgs(cityStatement, values)
                    cityStatement.execute()
                }
            }

            for (country in countriesList) {
                if (country.isActive) {
                    val values = arrayOf(
                            country.id.toString(),
                            country.getName(),
                            country.getFlag(),
                            country.getCode(),
                            if (country.getUseState()) "1" else "0",
                            if (country.getDontShowInFilterList()) "1" else "0"
                    )
                    bindStatementArgs(countryStatement, values)
                    countryStatement.execute()
                }
            }

            for (genre in genresList) {
                if (genre.isActive) {
                    val values = arrayOf(
                            genre.id.toString(),
                            genre.getName()
                    )
                    bindStatementArgs(genreStatement, values)
                    genreStatement.execute()
                }
            }

            for (state in statesList) {
                if (state.isActive) {
                    val values = arrayOf(
                            state.id.toString(),
                            state.getName(),
                            state.getCountry().toString()
                    )
                    bindStatementArgs(stateStatement, values)
                    stateStatement.execute()
                }
            }

            // Each active radio row is upserted first, then its city, stream and genre rows, which
            // were cleared above for every received radio.
            for (radio in radiosList) {
                if (radio.isActive) {

                    // The array order follows the INSERT column list: geolocation_codes takes
                    // getUrl and regional_slug takes getGenre, matching how processRadios filled
                    // them.
                    val radioData = arrayOf(
                            radio.getId().toString(),
                            radio.getName().toString(),
                            radio.getRank().toString(),
                            radio.getCountry().toString(),
                            radio.getLogoUrl(),
                            if (radio.getFavorite()) "1" else "0",
                            if (radio.getLive()) "1" else "0",
                            if (radio.getSubtitle()) "1" else "0",
                            radio.getUrl(),
                            radio.getGenre(),
                            radio.getStatus()
                    )
                    bindStatementArgs(radioStatement, radioData)
                    radioStatement.execute()

                    // Insert the cities of this radio
                    for (radioCity in radio.cities) {
                        val cityInfo = arrayOf(
                                radio.getId().toString(),
                                radioCity.getId().toString(),
                                radioCity.getName()
                        )
                        bindStatementArgs(streamAdaptationStatement, cityInfo)
                        streamAdaptationStatement.execute()
                    }

                    // Insert the streams of this radio
                    for (stream in radio.streams) {
                        // Order matches stream(id, radio, quality, url, rank): height holds the
                        // JSON quality and width holds the JSON n_ord.
                        val streamInfo = arrayOf(
                                stream.getId().toString(),
                                radio.getId().toString(),
                                stream.getHeight().toString(),
                                stream.getUrl(),
                                stream.getWidth().toString()
                        )
                        bindStatementArgs(locationStatement, streamInfo)
                        locationStatement.execute()
                    }

                    // Put the genres
                    for (genre in radio.genres) {
                        val genreInfo = arrayOf(
                                radio.getId().toString(),
                                genre.toString()
                        )
                        bindStatementArgs(streamGenreStatement, genreInfo)
                        streamGenreStatement.execute()
                    }

                }
            }

            // Runs after the radio inserts, so the hidden flag and order from global ops override
            // the values just written; ids with no radio row change nothing.
            for (globalOp in globalOpsList) {
                val opData = arrayOf(
                        if (globalOp.isHidden()) "1" else "0",
                        globalOp.getRank().toString(),
                        globalOp.getId().toString()
                )
                bindStatementArgs(radioUpdateStatement, opData)
                radioUpdateStatement.execute()
            }

            // Refills the radio_list table that was emptied above; ItemSummary's count holds the
            // list rank.
            for (radio in radioAppListList) {
                val radio_data = arrayOf(
                        radio.getId().toString(),
                        radio.getName(),
                        radio.getCount().toString()
                )
                bindStatementArgs(radioAppListStatement, radio_data)
                radioAppListStatement.execute()
            }

            // Each detail row links a list id to a radio id with its rank.
            for (radioAppListEntry in radioAppListDetailList) {
                val rand_data = arrayOf(
                        radioAppListEntry.getId().toString(),
                        radioAppListEntry.getRadioId().toString(),
                        radioAppListEntry.getCount().toString()
                )
                bindStatementArgs(radioAppListDetailStatement, rand_data)
                radioAppListDetailStatement.execute()
            }

            // The locale is remembered only after a full response, so the next call compares
            // against it when deciding whether to ask for a full catalog.
            if (isFull) {
                SettingsStore.setSetting(session, "setting_key.current_locale", locale)
            }

            SettingsStore.setSetting(session, "setting_key.network_requests.last_received",
                    (System.currentTimeMillis() / 1000).toString())
            // Storing the new server timestamp lets the next call ask only for later changes; it
            // is written before setTransactionSuccessful.
            SettingsStore.setSetting(session, "setting_key.server_timestamp", newTimestamp.toString())
            Log.e("API:updateRadios()", "Successfully changed timestamp to $newTimestamp")

            // Marked successful only after every write; any exception before this makes
            // endTransaction roll back all the deletes and inserts.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Log.e("API:updateRadios()", "Error when updating", e)
            // Errors are swallowed after reporting, so the caller cannot tell a failed update from
            // a successful one, and the stored timestamp stays at its old value.
            reportUpdateError(e)
        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran.
            if (transactionStarted) db.endTransaction()
            listOf(radioStatement, locationStatement, streamAdaptationStatement, streamGenreStatement,
                    radioUpdateStatement, radioAppListStatement, radioAppListDetailStatement,
                    cityStatement, countryStatement, genreStatement, stateStatement).forEach { it.close() }
            Log.e("API:updateRadios()", "Finished transaction!")
            // Runs on every path, including early returns before the transaction, which set NORMAL
            // even though OFF was never applied.
            repo.execSQL("PRAGMA synchronous=NORMAL;")
        }
    }
}
