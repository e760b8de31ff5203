package app.cast2

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** The current [RemoteMediaClient] of [CastPlayer.remoteMediaClient], as a call. */
fun CastPlayer.getRemoteMediaClient(): RemoteMediaClient? = remoteMediaClient
