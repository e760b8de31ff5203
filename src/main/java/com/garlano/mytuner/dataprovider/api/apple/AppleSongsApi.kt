/*
 * Looks up one track on the iTunes search service and turns the first hit into an AppleSong,
 * blocking the caller for up to 30 seconds. It returns null when the query is empty, when the
 * first hit lacks a field, or when the call is interrupted, fails or times out.
 */
package com.garlano.mytuner.dataprovider.api.apple

import logging.Logger3
import retrofit2.Retrofit
import retrofit2.adapter.guava.GuavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

abstract class AppleSongsApi {
    companion object {
        private const val TIME_MAX_TIMEOUT_REQUEST = 30
        /**
         * Built once and shared by every findSong call; Gson parses the reply, and the Guava
         * adapter returns a ListenableFuture.
         */
        private val service = Retrofit.Builder()
            .baseUrl(com.garlano.mytuner.dataprovider.api.ApiBaseUrl.of("https://itunes.apple.com/"))
            .addCallAdapterFactory(GuavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppleSearchService::class.java)

        fun findSong(
            query: String,
            countryCode: String
        ): AppleSong? {
            if (query.isEmpty()) return null
            // Only "pr", in any letter case, is replaced, so "PR" becomes "us"; every other code
            // passes through unchanged.
            val countryCodeSanitized =
                if (countryCode.equals("pr", ignoreCase = true)) "us" else countryCode
            try {
                val responseFuture = service.search(query, countryCodeSanitized)
                // Blocks the current thread until the reply arrives, or throws TimeoutException
                // after 30 seconds.
                val songResponse = responseFuture.get(TIME_MAX_TIMEOUT_REQUEST.toLong(), TimeUnit.SECONDS)
                // Only the first result is checked; if it lacks any required field, later results
                // are not tried and null is returned.
                val song = songResponse?.results?.firstOrNull() as SearchResult?
                if (song != null &&
                    song.artworkUrl != null && song.trackId != null && song.trackName != null && song.artistName != null && song.previewUrl != null
                ) {
                    return AppleSong(song.trackId!!, song.trackName!!, song.artistName!!, song.artworkUrl!!, countryCodeSanitized, song.previewUrl!!)
                }
            } catch (ignore: InterruptedException) {
                // Restores the interrupt flag so callers can still see the interruption, then
                // falls through to return null.
                Thread.currentThread().interrupt()
            } catch (e: ExecutionException) {
                Logger3.instance.error(e, "Execution error while calling AppleSongsAPI")
            } catch (e: TimeoutException) {
                Logger3.instance.error(e, "Timeout error while calling AppleSongsAPI")
            }
            return null
        }
    }
}
