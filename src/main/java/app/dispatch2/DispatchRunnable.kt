/*
 * Packs a deferred call into a Runnable: the constructor stores a target, two arguments and a kind
 * number, and run() later casts them to the types that kind expects and forwards them. Most kinds
 * hand a format, error, load event or metric to a listener or logger. Others update a period queue
 * tracker, register a data channel, rewrite stored favourites, process a broadcast intent, run a
 * command, or initialise an SDK service locator. The stored values are read-only and shared by no
 * other state, but each kind relies on the caller passing objects of exactly the cast types, since
 * a mismatch throws ClassCastException only when run() executes.
 */
package app.dispatch2

import analytics.AnalyticsCollector
import analytics.AnalyticsEvent
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.fragment.app.D0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.s0_2
import androidx.fragment.app.z0_2
import app.cast.EpisodeResult
import app.db.entity.DaoSession
import app.db.entity.UserSelectedEntity
import app.diag.BundleUtils
import app.diag.Command
import app.diag.CrashCatcher
import app.diag.DataCollector
import app.diag.ExceptionHandler
import app.diag.Logger2
import app.diag.Receiver
import app.diag.SdkHolder
import app.rules.PlayerBridge
import app.rules.PlayerImpl
import app.rules.PodcastRepositoryHolder
import app.rules.ReuseEvaluation
import app.rules.StreamController
import audio.AudioEventDispatcher
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import callback.InitCallback
import collect.ImmutableList
import collect.RtspRequestBuilder
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.exoplayer2.Format
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import config.ConfigSnapshot
import core.PeriodState
import core.SharedHandle
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import events.SourceEventDispatcher
import app.favorites.store.UserSelectedEntity as FavoriteItem
import favorites.FavoritesHelper
import flags.DebugFlags
import app.json.MultiTaskHolder
import load.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import perf.ApplicationProcessState
import perf.GaugeMetric
import perf.NetworkRequestMetric
import perf.PerfMetric
import perf.TraceMetric
import renderer.RendererEventDispatcher
import rtsp.RtspHeaderFactory
import source.MediaPeriodKey
import source.SourceEventListener
import storage.SecurePreferences
import stream.DataChannel
import stream.LoadCallback
import stream.MessageSender
import stream.TrackLoadInfo
import tracking.TrackerState
import transport.TransportManager
import util.PlayerUtil
import org.greenrobot.greendao.query.WhereCondition
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/** Runs one of several small deferred actions, chosen by [kind], on the three stored arguments. */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Picks the branch from kind; every value not matched by 0 to 28 falls to the else branch, so
     * no kind is rejected. Nothing is returned, so results reach callers only through the objects
     * passed in.
     */
    override fun run() {
        when (kind) {
            // Forwards a changed video input format and its decoder reuse evaluation to the
            // holder's delegate, which must implement the video renderer listener.
            0 -> {
                val holder = target as MultiTaskHolder
                PlayerUtil.sdkVersion
                (holder.delegate as VideoRendererEventListener).onVideoInputFormatChanged(arg1 as Format?, arg2 as DecoderReuseEvaluation?)
            }
            // Passes the context and perf session to the session manager's static helper, with the
            // manager itself as first argument.
            1 -> {
                val context = arg1 as Context?
                val session = arg2 as PerfSession?
                SessionManager.b(target as SessionManager?, context, session)
            }
            // Runs the callable on the current thread and chains the Task it returns onto the
            // executor, with an EpisodeResult built from the completion source as the
            // continuation.
            2 -> {
                val callable = target as Callable<*>
                val executor = arg1 as Executor?
                @Suppress("UNCHECKED_CAST")
                val completionSource = arg2 as TaskCompletionSource<Any?>
                // If call() throws, returns null or returns something that is not a Task, the
                // exception is set on the completion source instead of propagating, so whoever
                // waits on that source sees a failure rather than no result.
                try {
                    @Suppress("UNCHECKED_CAST")
                    (callable.call() as Task<Any?>).continueWith(executor, EpisodeResult(2, completionSource))
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            // Rebuilds the analytics collector's media period queue state from a fresh queue: arg1
            // is a builder built here, arg2 is the reading period.
            3 -> {
                val bridge = target as PlayerBridge
                val queue = (arg1 as RtspRequestBuilder).build()
                val collector = bridge.analyticsCollector
                val player: SharedHandle = collector.player
                val tracker: TrackerState = collector.queueTracker
                // The stored list is an immutable copy, so later changes to the built queue do not
                // reach the tracker.
                tracker.store = ImmutableList.copyOf(queue)
                // With an empty queue, playing and reading keep their previous values; otherwise,
                // for example, a queue [A, B] with arg2 B gives playing A and reading B.
                if (!queue.isEmpty()) {
                    tracker.playing = queue.get(0) as MediaPeriodKey
                    tracker.reading = arg2 as MediaPeriodKey
                }
                // The current period is resolved only while it is still null, from the player, the
                // new store, the playing period and the base state; an already set current period
                // is kept.
                if (tracker.current as MediaPeriodKey? == null) {
                    tracker.current = TrackerState.resolveCurrent(
                        player,
                        tracker.store as ImmutableList?,
                        tracker.playing as MediaPeriodKey?,
                        tracker.base as PeriodState?
                    )
                }
                // Refresh runs last so it sees the store, playing, reading and current values set
                // above, against the player's present timeline; the player must be a PlayerImpl.
                tracker.refresh((player as PlayerImpl).currentTimeline())
            }
            // Reports a DRM session manager error to the analytics collector that serves as the
            // stream controller's event listener; arg1 packs the window index and media period as
            // a pair, and arg2 is the error.
            4 -> {
                val collector = ((target as MultiTaskHolder).delegate as StreamController).eventListener as AnalyticsCollector
                val pair = arg1 as Pair<*, *>
                collector.onDrmSessionManagerError(pair.first as Int?, pair.second as MediaPeriodKey?, arg2 as Exception?)
            }
            // Kinds 5, 6 and 7 share one shape: a new PerfMetric builder carries one metric, a
            // trace metric here, and is logged with the application process state from arg2.
            5 -> {
                val transportManager = target as TransportManager
                val builder = PerfMetric.newBuilder()
                builder.setTraceMetric(arg1 as TraceMetric?)
                transportManager.log(builder, arg2 as ApplicationProcessState?)
            }
            // Same as kind 5, with a network request metric.
            6 -> {
                val transportManager = target as TransportManager
                val builder = PerfMetric.newBuilder()
                builder.setNetworkRequestMetric(arg1 as NetworkRequestMetric?)
                transportManager.log(builder, arg2 as ApplicationProcessState?)
            }
            // Same as kind 5, with a gauge metric.
            7 -> {
                val transportManager = target as TransportManager
                val builder = PerfMetric.newBuilder()
                builder.setGaugeMetric(arg1 as GaugeMetric?)
                transportManager.log(builder, arg2 as ApplicationProcessState?)
            }
            // Sends a reading-period analytics event for a media3 format change; the event time
            // comes from the collector of the player behind the dispatcher's listener and is used
            // both as the send time and inside the AnalyticsEvent.
            8 -> {
                val dispatcher = target as RendererEventDispatcher
                RtspHeaderFactory.sdkLevel
                val listenerHolder = dispatcher.listener as PodcastRepositoryHolder
                val player: PlayerImpl = listenerHolder.player
                val collector = player.analyticsCollector
                val eventTime = collector.readingPeriodEventTime()
                collector.sendEvent(
                    eventTime,
                    1009,
                    AnalyticsEvent(eventTime, arg1 as androidx.media3.common.Format?, arg2 as ReuseEvaluation?, 6)
                )
            }
            // Audio counterpart of kind 0: the dispatcher's listener gets the new audio input
            // format and its decoder reuse evaluation.
            9 -> {
                val dispatcher = target as AudioEventDispatcher
                PlayerUtil.sdkVersion
                (dispatcher.listener as AudioRendererEventListener).onAudioInputFormatChanged(arg1 as Format?, arg2 as DecoderReuseEvaluation?)
            }
            // Sends a DRM session manager error to the media3 listener in arg1, with the window
            // index and media period id held by the dispatcher.
            10 -> {
                val dispatcher = target as androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
                val windowIndex = dispatcher.windowIndex
                val mediaPeriodId = dispatcher.mediaPeriodId
                (arg1 as androidx.media3.exoplayer.drm.DrmSessionEventListener).onDrmSessionManagerError(windowIndex, mediaPeriodId, arg2 as Exception?)
            }
            // Same as kind 10 but with the exoplayer2 dispatcher and listener types; these are
            // distinct classes, so each needs its own kind.
            11 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                val windowIndex = dispatcher.windowIndex
                val mediaPeriodId: MediaPeriodId? = dispatcher.mediaPeriodId
                (arg1 as DrmSessionEventListener).onDrmSessionManagerError(windowIndex, mediaPeriodId, arg2 as Exception?)
            }
            // Hands a string and a config snapshot to a two-argument consumer.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (target as BiConsumer<String?, ConfigSnapshot?>).accept(arg1 as String?, arg2 as ConfigSnapshot?)
            }
            // Records the transport string on the track that owns the load, then wires the data
            // channel in arg2 into that track's period.
            13 -> {
                val trackInfo = (target as LoadCallback).loadable.owner as TrackLoadInfo
                trackInfo.transport = arg1 as String?
                val dataChannel = arg2 as DataChannel
                val listener = dataChannel.binaryDataListener()
                val period = trackInfo.period
                // When the channel has no binary listener, nothing is registered and usingTcp is
                // left as it was, but onChannelReady still runs in both cases.
                if (listener != null) {
                    val client = period.client
                    val localPort = dataChannel.localPort()
                    val messageChannel = client.messageChannel
                    messageChannel.binaryListeners.put(localPort, listener)
                    period.usingTcp = true
                }
                period.onChannelReady()
            }
            // Writes arg1 to the sender's output stream; an exception from the write is caught
            // here, and after a failure only an open channel has its message listener read.
            14 -> {
                val sender = target as MessageSender
                val bytes = arg1 as ByteArray?
                try {
                    sender.outputStream.write(bytes)
                } catch (e: Exception) {
                    if (!sender.channel.closed) {
                        // fails if no listener is attached
                        sender.channel.messageListener.javaClass
                    }
                }
            }
            // Delivers a load data event to the source listener in arg1, tagged with the
            // dispatcher's window index and media period id.
            15 -> {
                val dispatcher = target as SourceEventDispatcher
                val windowIndex = dispatcher.windowIndex
                val mediaPeriodId = dispatcher.mediaPeriodId as MediaPeriodKey?
                (arg1 as SourceEventListener).onLoadDataEvent(windowIndex, mediaPeriodId, arg2 as MediaLoadData?)
            }
            // Rewrites stored favourites: arg1 lists favourites to delete, arg2 lists the
            // favourites to keep in their new order. Both deletes match only rows whose subtype is
            // 0.
            16 -> {
                val dao = target as GDAOUserSelectedEntityDao
                val session = dao.session as DaoSession
                val conditions = arrayOfNulls<WhereCondition>(1)
                val deleteIds = (arg1 as List<*>).map { (it as FavoriteItem).selectable.objectId }
                val newFavorites = arg2 as List<*>
                val queryBuilder = dao.queryBuilder()
                val subtypeCondition = GDAOUserSelectedEntityDao.Properties.Subtype.eq(0)
                val idProperty = GDAOUserSelectedEntityDao.Properties.Id
                // Rows matching subtype 0 and an id from arg1 are fetched first and then deleted
                // through the same query builder, so each removed row is known to the loop below.
                conditions[0] = idProperty.`in`(deleteIds)
                queryBuilder.where(subtypeCondition, *conditions)
                val entities = queryBuilder.list()
                queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities()
                @Suppress("UNCHECKED_CAST")
                for (entity in entities as List<UserSelectedEntity>) {
                    // Each removed row's id and type go to FavoritesHelper with the DAO session;
                    // for example a deleted row with entity id 42 and type 1 gives
                    // onEntityRemoved(session, 42, 1).
                    val id = entity.entityId.toLong()
                    val type = entity.entityType.toInt()
                    FavoritesHelper.onEntityRemoved(session, id, type)
                }
                // The kept favourites' rows are replaced by the rows below, in their new order.
                val keptIds = newFavorites.map { (it as FavoriteItem).selectable.objectId }
                // A fresh query builder is used here, because the first one still carries the
                // condition on the deleted ids.
                dao.queryBuilder().where(subtypeCondition, idProperty.`in`(keptIds))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
                @Suppress("UNCHECKED_CAST")
                for (favorite in newFavorites as List<FavoriteItem>) {
                    // The DAO binds position to the SUBTYPE column and version to N_ORD.
                    val entity = UserSelectedEntity()
                    // Each new row takes the favourite's object id, its type mapped through
                    // typeCode, the favourite's order as version and its timestamp; rows are
                    // inserted in list order.
                    entity.entityId = favorite.selectable.objectId
                    val selectedEntityType = favorite.selectable.selectedEntityType
                    entity.entityType = FavoritesHelper.typeCode(selectedEntityType)
                    // Since position is bound to the subtype column, writing 0 makes the inserted
                    // rows match the subtype 0 condition used by both deletes on a later run.
                    entity.position = 0
                    entity.version = favorite.order
                    entity.timestamp = favorite.timestamp
                    dao.insert(entity)
                }
            }
            // Ends the transition of the view in arg1 on the container first, then calls c on
            // effect.c.a_5 with the effect itself.
            17 -> {
                val container = target as ViewGroup
                val effect = arg2 as androidx.fragment.app.d_2
                container.endViewTransition(arg1 as View?)
                effect.c.a_5.c(effect)
            }
            // Chooses whose enter transition callback to fetch from the effect's o flag: when o is
            // true, the fragment from arg1, otherwise the one from target.
            18 -> {
                val effect = arg2 as androidx.fragment.app.n_2
                val inFragment: Fragment = (target as D0_2).c
                val outFragment: Fragment = (arg1 as D0_2).c
                s0_2.a
                if (effect.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            // Hands the rect in arg2 and the view in arg1 to z0_2.j, in the reverse of the field
            // order.
            19 -> {
                z0_2.j(arg2 as Rect, arg1 as View?)
            }
            // Processes the intent with the receiver, then logs the current thread's name and id;
            // both steps run on whatever thread executes this Runnable.
            20 -> {
                val receiver = target as Receiver
                val context = arg1 as Context
                val intent = arg2 as Intent
                receiver.processIntent(context, intent)
                Logger2.log(
                    "BaseBroadcastReceiver",
                    BundleUtils.newBuilder("finishing pendingResult on thread: ")
                        .append(Thread.currentThread().name).append("(id: ")
                        .append(Thread.currentThread().id).append(')').toString()
                )
            }
            // Logs the command's simple class name, makes sure the current thread has a Looper,
            // runs the command, then completes the shared handle in arg1 with arg2.
            21 -> {
                val args = arrayOfNulls<Any>(1)
                val command = target as Command
                val executor = arg1 as SharedHandle
                val commandParameters = arg2 as SharedHandle
                args[0] = "Run command " + command.javaClass.simpleName
                Logger2.logArgs("CommandExecutor", *args)
                // Looper.prepare throws if the thread already has a looper, so it is called only
                // when myLooper() is null; this lets a command that needs a Looper run on a worker
                // thread.
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                command.run()
                // Reached only if command.run() returns normally; an exception from the command
                // skips the completion.
                executor.complete(commandParameters)
            }
            // Initialises the SDK service locator: the application is stored once, the current
            // process is compared with the main one, and only the first call in the main process
            // installs the crash handler, stores credentials and starts jobs.
            22 -> {
                val collector = target as DataCollector
                val apiConfigSecret = arg1 as String
                val initialisationComplete = arg2 as InitCallback
                val context = collector.context()
                DebugFlags.enabled
                val serviceLocator = SdkHolder.instance
                val application = context.applicationContext as Application
                // The application is set only when none is stored yet, so an earlier value is not
                // replaced.
                if (serviceLocator.application == null) {
                    serviceLocator.application = application
                }
                val processInfo = serviceLocator.processInfo()
                // The process name is found by matching this process's pid among the running app
                // processes; a null list or no match leaves it null.
                val runningAppProcesses = (processInfo.store as ActivityManager).runningAppProcesses
                var processName: String? = null
                if (runningAppProcesses != null) {
                    for (info in runningAppProcesses) {
                        if (info.pid == android.os.Process.myPid()) {
                            processName = info.processName
                            break
                        }
                    }
                }
                val applicationProcessName = (processInfo.base as Context).applicationContext.applicationInfo.processName
                // Secondary processes, whose names differ from the application's process name,
                // skip the setup block below.
                val isMainProcess = processName == applicationProcessName
                Logger2.log("BaseServiceLocator", "Device id on initialisation: " + collector.deviceInfo().deviceId())
                // compareAndSet flips initialised only once, so a repeated call in the same
                // process skips the block and only logs and invokes the callback.
                if (isMainProcess && collector.initialised.compareAndSet(false, true)) {
                    val locator = SdkHolder.instance
                    locator.appContext()
                    // The crash catcher is created lazily and kept on the locator, then wrapped in
                    // an ExceptionHandler set as the default handler for threads without one of
                    // their own.
                    if (locator._crashCatcher == null) {
                        locator._crashCatcher = CrashCatcher(locator.appContext())
                    }
                    val crashCatcher = locator._crashCatcher!!
                    Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(crashCatcher, 1))
                    val secrets = locator.secretsParser().parse(apiConfigSecret)
                    val repository = locator.secureInfoRepository()
                    val encryptedKey = secrets.encryptedKey
                    // Credentials are stored only when the parsed secrets hold both an encrypted
                    // key and credentials; the saved key under sdk_secret is rewritten only when
                    // it differs.
                    if (encryptedKey != null) {
                        val credentials = secrets.credentials
                        if (credentials != null) {
                            val preferences = repository.preferences as SecurePreferences
                            if (preferences.getString("sdk_secret", null) != encryptedKey) {
                                Logger2.log("SecureInfoRepository", "the encrypted key has changed. Updating.")
                                preferences.putString("sdk_secret", encryptedKey)
                            }
                            repository.credentials = credentials
                        }
                    }
                    // A fixed version string is written to the preferences of the settings
                    // repository's owner before the job manager starts.
                    collector.settingsRepository()
                    (collector.settingsRepository().owner as DataCollector).preferences().putString("sdk_version", "86.3.5")
                    collector.jobManager().start(false)
                }
                // These lines run whether or not setup happened, so the callback fires once per
                // run unless an earlier step threw.
                Logger2.log("BaseServiceLocator", "initialise() completed")
                initialisationComplete.invoke()
            }
            // Kinds 23 to 27 and the else branch pass target and both arguments on to a static
            // helper, with the target as first argument.
            23 -> {
                val script = arg1 as String?
                @Suppress("UNCHECKED_CAST")
                val callback = arg2 as ValueCallback<String>?
                ApsAdViewImpl.d(target as ApsAdViewImpl?, script, callback)
            }
            // arg2 is passed with no cast, so a value of any type is accepted here.
            24 -> {
                val result = arg1 as ApsResult?
                val value = arg2
                ApsAsyncUtil.a(target as ApsAsyncUtil.ApsExecutionListener?, result, value)
            }
            25 -> {
                val view = arg1 as View?
                val purpose = arg2 as FriendlyObstructionPurpose?
                DtbOmSdkSessionManager.c(target as DtbOmSdkSessionManager?, view, purpose)
            }
            26 -> {
                val first = arg1 as String?
                val second = arg2 as String?
                com.applovin.impl.adview.a_2.n(target as com.applovin.impl.adview.a_2?, first, second)
            }
            27 -> {
                val request = arg1 as com.applovin.impl.sdk.network.d_2?
                val listener = arg2 as AppLovinPostbackListener?
                com.applovin.impl.sdk.network.b_2.f(target as com.applovin.impl.sdk.network.b_2?, request, listener)
            }
            // Builds the queue from arg1 and hands it, with the period id in arg2, to
            // updateMediaPeriodQueueInfo on the target's c field.
            28 -> {
                val periodQueue = target as com.google.android.exoplayer2.D_2
                val queue = (arg1 as RtspRequestBuilder).build()
                periodQueue.c.updateMediaPeriodQueueInfo(queue, arg2 as MediaPeriodId?)
            }
            else -> {
                // Every kind not matched above, including negative values, lands here and is
                // treated as a Unity Ads load error with a message.
                val error = arg1 as UnityAds.UnityAdsLoadError?
                val message = arg2 as String?
                LoadOperationState.b(target as LoadOperationState?, error, message)
            }
        }
    }
}
