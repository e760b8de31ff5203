package app.cast2

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * The receiver callback of [owner], registered on the remote client once a load is sent and
 * unregistered before a stop or a new load. Nothing in the app reads its status updates, so it
 * keeps the default empty handler (the plainest working form).
 */
class RemoteCallback(val owner: CastPlayer) : RemoteMediaClient.Callback()
