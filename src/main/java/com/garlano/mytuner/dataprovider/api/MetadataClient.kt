/*
 * Holds the shared client state for a metadata service and the helpers that use it. init must run
 * first: it stores the key bytes, builds the OkHttp client and creates the Retrofit MetadataApi,
 * all in static fields. buildAuthHeader signs with that key. fetchTrack returns null without a
 * request while either the client or the api is unset. localeCode and toVolumeMaps need no state
 * and only shape data for requests.
 */
package com.garlano.mytuner.dataprovider.api

import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.guava.GuavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import app.db.entity.AppVolumeChangeEvent
import app.db.entity.DaoSession

import models.VolumeChange


import android.content.Context
import android.util.Base64

import java.io.File
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

abstract class MetadataClient {
    companion object {
        /**
         * Raw key bytes for HMAC signing; init sets them, and they are null before it runs.
         */
        @JvmField
        var secretKey: ByteArray? = null

        @JvmField
        var httpClient: OkHttpClient? = null

        @JvmField
        var apiService: MetadataApi? = null

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
        fun buildAuthHeader(keyId: String, resource: String, nonce: String): String {
            // Worked case: keyId k1, resource /x and nonce n give the signed text k1:/x:n. The
            // 32-byte SHA-256 MAC then becomes 43 URL-safe Base64 characters without padding.
            val signData = "$keyId:$resource:$nonce"

            val mac = Mac.getInstance("HmacSHA256")
            // SecretKeySpec rejects a null key with IllegalArgumentException, so this throws if
            // init has not run.
            mac.init(SecretKeySpec(secretKey, mac.algorithm))

            val result: ByteArray = mac.doFinal(signData.toByteArray(StandardCharsets.UTF_8))
            val encoded = Base64.encode(result, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

            val signature = String(encoded, StandardCharsets.UTF_8)
            // The header carries keyId and resource in clear next to the signature; the nonce only
            // enters the signed text.
            return "HMAC $keyId:$resource:$signature"
        }

        @JvmStatic
        fun localeCode(locale: Locale): String {
            // Comparing against what Locale reports for the legacy codes, rather than the
            // literals, matches however the runtime normalizes iw, in and ji. The output always
            // uses he, id and yi.
            val HEBREW = Locale("iw").language
            val INDONESIAN = Locale("in").language
            val YIDDISH = Locale("ji").language
            val localeLanguage = locale.language
            val language = when {
                localeLanguage == HEBREW -> "he"
                localeLanguage == INDONESIAN -> "id"
                localeLanguage == YIDDISH -> "yi"
                else -> locale.language
            }
            // Example: Indonesian in Indonesia gives id_ID, and Hebrew in Israel gives he_IL.
            return "${language}_${locale.country}"
        }

        @JvmStatic
        fun toVolumeMaps(daoSession: DaoSession): ArrayList<HashMap<String, Any>>? {
            // Every stored volume event is loaded, not just one session's, and both volumes are
            // converted to Float.
            val volumeChanges = (daoSession.appVolumeChangeEventDao.loadAll() as List<AppVolumeChangeEvent>)
                .map { VolumeChange(it.id, it.sessionId, it.volumeFrom.toFloat(), it.volumeTo.toFloat()) }
            //If there are no volume changes, nothing is sent
            if (volumeChanges.isEmpty()) {
                // Null, not an empty list, signals that there is no volume data.
                return null
            }
            val volumes = ArrayList<HashMap<String, Any>>()
            volumeChanges.forEach {
                // A null start date is sent as an empty string, so no map value is ever null.
                val map = hashMapOf<String, Any>("start_date" to it.startDate.orEmpty())
                map["start_volume"] = it.startVolume
                map["end_volume"] = it.endVolume
                volumes.add(map)
            }
            return volumes
        }

        @JvmStatic
        fun fetchTrack(artistName: String?, trackName: String?, radioId: Long, startDate: Long): NowPlayingTrack? {
            var nowPlayingTrack: NowPlayingTrack? = null
            // Both the api and the client must have been set by init; otherwise the function
            // returns null without making a request.
            apiService?.let { api -> httpClient?.let {
                try {
                    val future = api.fetchMetadata(artistName, radioId.toString(), startDate, trackName)
                    // Blocks the calling thread for up to 30 seconds.
                    val result = future.get(30L, TimeUnit.SECONDS)
                    result?.let {
                        val fetchedTracks = result.radiosMetadata
                        // The result counts only with a zero error code and at least one track;
                        // the first track is returned and any others are dropped.
                        if (result.getErrorCode() == 0 && fetchedTracks != null && fetchedTracks.isNotEmpty()) {
                            nowPlayingTrack = fetchedTracks[0]
                        }
                    }
                }
                catch (e: InterruptedException) {
                    // Restores the interrupt flag so the caller's thread still sees the
                    // interruption; null is returned.
                    Thread.currentThread().interrupt()
                }
                catch (e: ExecutionException) {
                    if (e is TimeoutException) e.printStackTrace()
                }
                catch (e: TimeoutException) {
                    // On timeout the stack trace is printed and null is returned; exceptions not
                    // caught here propagate to the caller.
                    e.printStackTrace()
                }
            } }
            return nowPlayingTrack
        }

        @JvmStatic
        fun init(context: Context, apiKey: String) {
            // Calling init again replaces the key, the client and the api.
            secretKey = apiKey.toByteArray(StandardCharsets.UTF_8)

            val builder = OkHttpClient.Builder()
            // Added as an application interceptor, so ApiInterceptor(1) sees each call once, ahead
            // of the cache.
            builder.interceptors().add(ApiInterceptor(1))
            // A 10 MiB (10,485,760-byte) response cache in the http folder of the app cache
            // directory.
            builder.cache(Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024))

            httpClient = builder.build()
            val holder = Retrofit.Builder()
            holder.baseUrl(ApiBaseUrl.of("https://metadata-api.example/api/"))
            val client = httpClient
            Objects.requireNonNull(client, "client == null")
            holder.client(client!!)
            holder.addConverterFactory(GsonConverterFactory.create())
            // The Guava adapter makes MetadataApi calls return futures, which fetchTrack waits on
            // with a timeout.
            holder.addCallAdapterFactory(GuavaCallAdapterFactory.create())
            apiService = holder.build().create(MetadataApi::class.java)
        }
    }
}
