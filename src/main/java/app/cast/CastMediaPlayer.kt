/*
 * Implements MediaPlayerApi over a Google Cast remote media client, but its eight untyped fields
 * are shared by six constructors, so each instance serves only the form its constructor built. The
 * Context constructor builds the cast form. In that form, setDataSource fills the four metadata
 * fields and setLooping turns them into a DataSourceInfo and loads it. Its playback calls read the
 * RemoteMediaClient from the CastPlayer and post a task through MediaUtils.runOnMainThread. The
 * first constructor builds the network-diagnostics form, whose methods read version flags, a
 * ConnectivityManager and a permission checker from the same fields. Methods cast fields with as,
 * so calling a method that belongs to the other form fails with an exception.
 */
package app.cast

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.work.impl.WorkDatabase

import app.compat.FeatureFlags
import app.diag.ComponentProvider
import app.diag.DeviceInfoProvider
import app.diag.HostDetector
import app.diag.Logger2
import app.diag.NetworkState
import app.diag.PendingRequest
import app.diag.VideoEventListenerFactory
import app.cast2.CastStopTask as CastClientTask
import app.cast2.CastLoadTask
import app.cast2.CastPlayer
import app.cast2.CastSeekTask
import app.cast2.CastInitTask as CastSessionTask
import app.cast2.CastStopTask
import app.cast2.DataSourceInfo
import app.cast2.getRemoteMediaClient
import app.cast2.MediaUtils
import app.cast.playback.LocalRemotePlayerController
import app.bridge.MultiHolder
import app.contract.Component
import app.network.NetworkEventTracker
import app.player2.MediaPlayerApi
import billing.ServiceHelper
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.foreground.ForegroundProcessor
import androidx.work.impl.model.WorkSpec
import com.tappx.image.A0_2
import com.tappx.image.L2_2

import com.google.android.gms.cast.MediaStatus

import java.net.Inet4Address
import java.net.Inet6Address
import java.util.concurrent.ExecutorService

class CastMediaPlayer: MediaPlayerApi, Component {

    // What each field holds depends on the constructor that was used.
    var streamUrl: Any? = null
    var metadataTitle: Any? = null
    var metadataSubtitle: Any? = null
    var metadataImageUrl: Any? = null
    /**
     * Holds the ServiceHelper that the diagnostics form uses for permission checks, and the
     * Context in the cast form.
     */
    val permissionChecker: Any?
    val castPlayer: Any?
    val ipV6Obfuscator: Any?
    var castSessionHolder: Any? = null

    /** The cast form's connection state, kept by its cast player. */
    val mediaRouterConnection: Any? get() = (castPlayer as CastPlayer).connectionTracker

    /** The network-diagnostics form's version gates, kept in [streamUrl]. */
    val featureFlags: Any? get() = streamUrl

    /** The network-diagnostics form's ConnectivityManager, kept in [metadataSubtitle]. */
    val connectivityManager: Any? get() = metadataSubtitle

    /**
     * -1 means there is no remote client; it does not mean a zero-length stream.
     */
    override fun getDuration(): Long {
        val remoteMediaClient: com.google.android.gms.cast.framework.media.RemoteMediaClient? = (this.castPlayer as CastPlayer).getRemoteMediaClient()
        return if (remoteMediaClient != null) {
            remoteMediaClient.streamDuration
        } else -1L
    }

    /**
     * Returns the client's estimated position in milliseconds, which it extrapolates between
     * status updates, or -1 when there is no client.
     */
    override fun getCurrentPosition(): Long {
        val remoteMediaClient: com.google.android.gms.cast.framework.media.RemoteMediaClient? = (this.castPlayer as CastPlayer).getRemoteMediaClient()
        return if (remoteMediaClient != null) {
            remoteMediaClient.approximateStreamPosition
        } else -1L
    }

    override fun getSource(): String? {
        return ""
    }

    override fun setLooping(startPosition: Long, playWhenReady: Boolean) {

        // All four values must be non-null Strings stored by setDataSource. setDataSource accepts
        // null metadata, so a missing value only surfaces here, and it throws before any cast work
        // starts.
        val url = streamUrl as String?
            ?: throw NullPointerException("prepareAsync() exception, StreamUrl can't be null")
        val title = metadataTitle as String?
            ?: throw NullPointerException("prepareAsync() exception, MetadataTitle can't be null")
        val subtitle = metadataSubtitle as String?
            ?: throw NullPointerException("prepareAsync() exception, MetadataSubtitle can't be null")
        val imageUrl = metadataImageUrl as String?
            ?: throw NullPointerException("prepareAsync() exception, MetadataImageUrl can't be null")

        val data = DataSourceInfo(url, title, subtitle, imageUrl)

        val castCallback = ipV6Obfuscator as A0_2?
        val castPlayer = castPlayer as CastPlayer
        castPlayer.adController = castCallback

        // A session is looked up only while castConnected is true, and castContext must then be
        // non-null or !! throws.
        val castSession = if (castPlayer.castConnected) castPlayer.castContext!!.sessionManager.currentCastSession
        else null

        // With no session the load is not retried; the failure is only reported, and if
        // castSessionHolder is null nothing happens at all.
        if (castSession == null) {
            // The CastMediaPlayer whose castSessionHolder is consulted is reached through the
            // adController just assigned, not through this.
            val casterStateController = castPlayer.adController!!.b as CastMediaPlayer
            // The Context constructor leaves castSessionHolder null, so it must be assigned from
            // outside for the error report to happen.
            val castSessionBinding = casterStateController.castSessionHolder as L2_2?

            if (castSessionBinding != null) {
                val playerController = castSessionBinding.b as LocalRemotePlayerController
                playerController.mediaQueue?.reportPlayerError(
                    0,
                    0,
                    "REMOTE"
                )
            }
        }
        else {
            // The load is handed to MediaUtils.runOnMainThread, with playWhenReady and
            // startPosition passed through unchanged.
            MediaUtils.runOnMainThread(CastLoadTask(
                castPlayer,
                castSession,
                data,
                playWhenReady,
                startPosition))
        }
    }

    /**
     * Does nothing; the stream type is ignored.
     */
    override fun setAudioStream(streamType: Short) {
    }

    /**
     * Only stores the values and validates nothing; a null here surfaces later as a
     * NullPointerException in setLooping.
     */
    override fun setDataSource(streamUrl: String, metadataTitle: String?, metadataSubtitle: String?, metadataImageUrl: String?) {
        this.streamUrl = streamUrl
        this.metadataTitle = metadataTitle
        this.metadataSubtitle = metadataSubtitle
        this.metadataImageUrl = metadataImageUrl
    }


    /**
     * Returns false while there is no client or no media status yet.
     */
    override fun isPrepared(): Boolean {

        val remoteMediaClient: com.google.android.gms.cast.framework.media.RemoteMediaClient? = (castPlayer as CastPlayer).getRemoteMediaClient()
        var z = true
        if (remoteMediaClient == null || remoteMediaClient.mediaStatus == null) {
            return false
        }
        val mediaStatus = remoteMediaClient.mediaStatus
        // Only player states 2 and 3 (playing, paused) return true; loading and buffering do not.
        if (mediaStatus == null || (2 != mediaStatus.playerState && 3 != mediaStatus.playerState)) {
            z = false
        }
        return z
    }

    /**
     * Reports whether the device is on the wanted network, using NetworkCapabilities when the
     * flags allow it and the older NetworkInfo otherwise. The two branches read different
     * arguments, so callers pass the matching constant for each path.
     */
    fun getConnectionState(ifUsingOldApi: Int, expectedConnectedTransport: Int): NetworkState {
        val isNewApi = (streamUrl as FeatureFlags).supportsActiveNetwork()
        val connectivityManager = metadataSubtitle as ConnectivityManager

        if (isNewApi) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            return if (capabilities == null) {
                NetworkState.UNKNOWN
            } else {
                // On this path the first argument is the transport to check, e.g.
                // NetworkCapabilities.TRANSPORT_WIFI (1), and the second argument is ignored.
                val connected = capabilities.hasTransport(ifUsingOldApi)
                if (connected) {
                    NetworkState.CONNECTED
                } else {
                    NetworkState.DISCONNECTED
                }
            }
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo

            // If there is no active NetworkInfo, the elvis returns UNKNOWN; a network that is
            // present but disconnected gives DISCONNECTED below.
            val connected = activeNetwork?.isConnected ?: return NetworkState.UNKNOWN
            val activeNetworkType = activeNetwork.type

            // Example: expectedConnectedTransport TYPE_WIFI (1) with a connected mobile network of
            // type 0 gives false, hence DISCONNECTED.
            val isExpectedType = activeNetworkType == expectedConnectedTransport && connected

            Logger2.log(
                "DeviceNetworkStateRepository",
                "hardware: ${activeNetwork.isConnected} text: ${describeNetworkType(
                    activeNetwork.type)}")
            Logger2.log("DeviceNetworkStateRepository", "expectedConnectedTransport: $isExpectedType")

            return if (isExpectedType) {
                NetworkState.CONNECTED
            } else {
                NetworkState.DISCONNECTED
            }
        }
    }

    /**
     * -1 stands for no active network, which describeNetworkType logs as "None (-1)". Every call
     * logs, including the repeated calls made from getDnsServerAddresses.
     */
    fun getActiveNetworkType(): Int {
        val connectivityManager = metadataSubtitle as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo

        return if (activeNetwork == null) {
            -1
        } else {
            activeNetwork.type
        }.also {
            Logger2.log(
                "DeviceNetworkStateRepository",
                "Network type: ${describeNetworkType(it)}"
            )
        }
    }

    fun isNetworkMetered(): Boolean? {
        // A null or false permission result both yield null, since only true passes the != true
        // test; null here means unknown, not unmetered.
        return if ((permissionChecker as ServiceHelper).checkPermission(Manifest.permission.ACCESS_NETWORK_STATE) != true) {
            null
        } else {
            (metadataSubtitle as ConnectivityManager).isActiveNetworkMetered
        }
    }

    /**
     * Collects DNS servers from networks that have internet access and returns them in the form
     * produced by the two PendingRequests. It returns null when the flags, the permission or the
     * result rule it out.
     */
    fun getDnsServerAddresses(): ArrayList<String?>? {
        val b = streamUrl as FeatureFlags

        return if (!(b.supportsNetworkList() && b.supportsNetworkList())) {
            null
        } else if ((permissionChecker as ServiceHelper).checkPermission(Manifest.permission.ACCESS_NETWORK_STATE) != true) {
            null
        } else {

            val dnsAddresses = mutableListOf<java.net.InetAddress>()
            val connectivityManager = metadataSubtitle as ConnectivityManager
            val allNetworks = connectivityManager.getAllNetworks()

            allNetworks.forEach { network ->
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

                if (networkCapabilities != null) {
                    // The branch is chosen by the active network's type, not by the type of the
                    // network being iterated. With an active Wi-Fi network, only Wi-Fi networks
                    // with internet contribute; any other active type, including -1, contributes
                    // nothing.
                    when (this.getActiveNetworkType()) {
                        ConnectivityManager.TYPE_MOBILE,
                        ConnectivityManager.TYPE_MOBILE_MMS,
                        ConnectivityManager.TYPE_MOBILE_SUPL,
                        ConnectivityManager.TYPE_MOBILE_DUN,
                        ConnectivityManager.TYPE_MOBILE_HIPRI -> {
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

                                // Servers from every matching network are appended, so duplicates
                                // across networks are kept; a network without LinkProperties is
                                // skipped.
                                connectivityManager.getLinkProperties(network)
                                    ?.dnsServers
                                    ?.let { serversList -> dnsAddresses.addAll(serversList) }
                                    ?: return@forEach
                            }
                        }

                        ConnectivityManager.TYPE_WIFI,
                        ConnectivityManager.TYPE_WIMAX -> {
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

                                connectivityManager.getLinkProperties(network)?.dnsServers?.let { serversList ->
                                    dnsAddresses.addAll(serversList)
                                } ?: return@forEach
                            }
                        }

                        else -> {}
                    }
                }
            }

            // Creating list from DNS servers array
            dnsAddresses.map { serverAddress ->

                when {
                    serverAddress.isSiteLocalAddress || serverAddress.isLinkLocalAddress -> null

                    (serverAddress is Inet4Address) -> (castPlayer as PendingRequest).obfuscate(serverAddress.hostAddress)

                    (serverAddress is Inet6Address) -> (ipV6Obfuscator as PendingRequest).obfuscate(serverAddress.hostAddress)

                    else -> serverAddress.hostAddress
                }
            }
                .mapNotNull { it }
                .toList().takeIf { it.isNotEmpty() }
                ?.let { ArrayList(it) }
        }
    }

    /**
     * Returns null when the flags report no support; otherwise returns restrictBackgroundStatus,
     * which is 1 (disabled), 2 (whitelisted) or 3 (enabled).
     */
    fun getBackgroundDataRestriction(): Int? {
        val b = streamUrl as FeatureFlags
        return if (!b.supportsBackgroundRestriction()) null
        else (metadataSubtitle as ConnectivityManager).restrictBackgroundStatus
    }

    /**
     * Unlike isPrepared, loading and buffering count as playing here while paused does not; no
     * client or no status gives false.
     */
    override fun isPlaying(): Boolean {

        val remoteMediaClient: com.google.android.gms.cast.framework.media.RemoteMediaClient? = (castPlayer as CastPlayer).getRemoteMediaClient()

        return remoteMediaClient?.let {
            val castStatus = remoteMediaClient.mediaStatus

            (castStatus?.playerState == MediaStatus.PLAYER_STATE_PLAYING ||
                    castStatus?.playerState == MediaStatus.PLAYER_STATE_LOADING ||
                    castStatus?.playerState == MediaStatus.PLAYER_STATE_BUFFERING)
        } ?: false

    }

    /**
     * Posts CastStopTask with 0, the same task play() posts with 1; with no client the call is
     * silently dropped.
     */
    override fun pause() {
        val remoteMediaClient: com.google.android.gms.cast.framework.media.RemoteMediaClient? = (castPlayer as CastPlayer).getRemoteMediaClient()
        if (remoteMediaClient != null) {
            MediaUtils.runOnMainThread(
                CastStopTask(remoteMediaClient, 0))
        }
    }

    override fun play() {
        val remoteMediaClient: com.google.android.gms.cast.framework.media.RemoteMediaClient? = (castPlayer as CastPlayer).getRemoteMediaClient()
        if (remoteMediaClient != null) {
            MediaUtils.runOnMainThread(
                CastStopTask(remoteMediaClient, 1))
        }
    }

    /**
     * The connection tracker is stopped even when not connected; CastSessionTask, the import alias
     * of CastInitTask, is posted with 1 only while castConnected is true.
     */
    override fun release() {
        val castPlayer = castPlayer as CastPlayer
        castPlayer.connectionTracker.stop()
        if (castPlayer.castConnected) {
            MediaUtils.runOnMainThread(
                CastSessionTask(castPlayer, 1))
        }
    }

    /**
     * CastClientTask is the import alias of CastStopTask, built here from the client and the
     * player instead of an int flag; with no client nothing is posted.
     */
    override fun reset() {
        val castPlayer = castPlayer as CastPlayer
        val remoteMediaClient: com.google.android.gms.cast.framework.media.RemoteMediaClient? = castPlayer.getRemoteMediaClient()
        if (remoteMediaClient != null) {
            MediaUtils.runOnMainThread(
                CastClientTask(remoteMediaClient, castPlayer))
        }
    }

    /**
     * The position is passed to CastSeekTask unchanged, followed by a trailing 0; without a client
     * no seek is posted.
     */
    override fun seekTo(positionMillis: Long) {

        val castPlayer = castPlayer as CastPlayer
        val remoteMediaClient = castPlayer.getRemoteMediaClient()
        if (remoteMediaClient != null) {

            MediaUtils.runOnMainThread(
                CastSeekTask(
                    positionMillis,
                    remoteMediaClient,
                    castPlayer,
                    0))
        }

    }

    /**
     * Uses the same CastStopTask alias as reset(), but with the player first and the client
     * second.
     */
    override fun seekToDefaultPosition() {
        val castPlayer = castPlayer as CastPlayer
        val remoteMediaClient = castPlayer.getRemoteMediaClient()
        if (remoteMediaClient != null) {

            MediaUtils.runOnMainThread(
                CastClientTask(castPlayer, remoteMediaClient))
        }
    }

    override fun setVolume(volume: Float) {
    }

    constructor(buildChecker: FeatureFlags?, wifiManager: WifiManager?, connectivityManager: ConnectivityManager?,
                deviceInfoProvider: DeviceInfoProvider?, permissionChecker: ServiceHelper?, ipV4Obfuscator: PendingRequest,
                ipV6Obfuscator: PendingRequest, networkEventTracker: NetworkEventTracker?) : super() {
        this.streamUrl = buildChecker
        this.metadataTitle = wifiManager
        this.metadataSubtitle = connectivityManager
        this.metadataImageUrl = deviceInfoProvider
        this.permissionChecker = permissionChecker
        this.castPlayer = ipV4Obfuscator
        this.ipV6Obfuscator = ipV6Obfuscator
        this.castSessionHolder = networkEventTracker
    }

    constructor(application: Application?, firstProvider: ComponentProvider?, firstDetector: HostDetector?,
                secondDetector: HostDetector?, ipHostDetector: HostDetector, executorService: ExecutorService?,
                playerVideoEventListenerFactory: VideoEventListenerFactory, secondProvider: ComponentProvider?) : super() {
        this.streamUrl = application
        this.metadataTitle = firstProvider
        this.metadataSubtitle = firstDetector
        this.metadataImageUrl = secondDetector
        this.permissionChecker = ipHostDetector
        this.castPlayer = executorService
        this.ipV6Obfuscator = playerVideoEventListenerFactory
        this.castSessionHolder = secondProvider
    }

    constructor(streamUrl: String?, metadataTitle: String?, metadataExtras: ArrayList<String?>?,
                metadataSubtitle: String?, metadataImageUrl: String?, streamPosition: String?,
                contentId: String?, hlsTimeConfigs: ServiceHelper?) : super() {
        this.streamUrl = streamUrl
        this.metadataTitle = metadataTitle
        this.ipV6Obfuscator = metadataExtras
        this.metadataSubtitle = metadataSubtitle
        this.metadataImageUrl = metadataImageUrl
        this.permissionChecker = streamPosition
        this.castPlayer = contentId
        this.castSessionHolder = hlsTimeConfigs
    }

    /**
     * Stores the application context rather than the context passed in, and always creates a fresh
     * MultiHolder(14) for castSessionHolder.
     */
    constructor(context: Context, configuration: androidx.work.Configuration?, taskExecutor: TaskExecutor?, foregroundProcessor: ForegroundProcessor?, workDatabase: WorkDatabase?, workSpec: WorkSpec?, strings: ArrayList<String>?) : super(){

        this.castSessionHolder = MultiHolder(14)
        this.streamUrl = context.applicationContext
        this.metadataSubtitle = taskExecutor
        this.metadataTitle = foregroundProcessor
        this.metadataImageUrl = configuration
        this.permissionChecker = workDatabase
        this.castPlayer = workSpec
        this.ipV6Obfuscator = strings
    }

    /**
     * Builds the cast form. The four metadata fields stay null until setDataSource,
     * castSessionHolder stays null unless assigned, and A0_2 receives this instance.
     */
    constructor(context: Context) : super(){

        this.permissionChecker = context
        this.castPlayer = CastPlayer(context)
        this.ipV6Obfuscator = A0_2(this)

    }

    /**
     * Stores each view in the field at its position, from root in streamUrl to titleView in
     * castSessionHolder.
     */
    constructor(root: FrameLayout?, firstButton: Button?, secondButton: Button?, thirdButton: Button?,
                artworkView: ImageView?, backgroundView: ImageView?, subtitleView: TextView?, titleView: TextView?
    ) : super() {
        this.streamUrl = root
        this.metadataTitle = firstButton
        this.metadataSubtitle = secondButton
        this.metadataImageUrl = thirdButton
        this.permissionChecker = artworkView
        this.castPlayer = backgroundView
        this.ipV6Obfuscator = subtitleView
        this.castSessionHolder = titleView
    }

    companion object {
        /**
         * Example: TYPE_MOBILE (0) gives "Mobile (0)", while TYPE_ETHERNET (9) falls through to
         * "Unknown type (9)".
         */
        fun describeNetworkType(networkType: Int): String {
            return when (networkType) {
                -1 -> "None ($networkType)"
                ConnectivityManager.TYPE_MOBILE -> "Mobile ($networkType)"
                ConnectivityManager.TYPE_WIFI -> "WIFI ($networkType)"
                else -> "Unknown type ($networkType)"
            }
        }
    }
}
