/*
 * Packs many unrelated helpers into one class whose five untyped slots are cast differently
 * depending on the integer variant fixed at construction. The helpers cover subscription lookups,
 * alarm or JobScheduler task scheduling, cross-task delay checks, NR and network-generation
 * detection, power and usage state, a REST service builder, stack-frame building, font-request
 * printing, a preference-backed topic queue and timed subtitle cues. Each method assumes the slots
 * hold the types its variant's constructor stored, so calling it on a holder built for another
 * variant fails a cast or reads the wrong data. Methods such as stop, schedule, getValue and
 * getCues pick their branch from variant themselves. Subtitle holders precompute a sorted
 * event-time array at construction, and the event-time methods only read it.
 */
package telephony.subscription

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.PowerManager
import android.support.v4.media.session.w_2
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.View

import billing.ServiceHelper

import com.welnevo.sdk.data.task.LongRunningJobService

import common.EmptyCollections

import config.ConfigRepository

import crashreport.StackFrame

import device.FeatureFlags

import app.diag.AppInfo
import diagnostics.CrossTaskDelayGroup
import diagnostics.ExecutionHelper
import diagnostics.ExecutionPipeline
import diagnostics.ExecutionState
import diagnostics.BundleMapper
import diagnostics.Logger
import diagnostics.NetworkGeneration
import diagnostics.NrState
import diagnostics.PhoneStateRepository
import diagnostics.PipelineData
import diagnostics.ScheduledTask
import diagnostics.SdkConfig
import diagnostics.ServiceLocator
import diagnostics.ServiceStateReader
import diagnostics.StringBuilders
import diagnostics.TelephonySubscriptions
import app.diag.TestResultHolder
import diagnostics.TriggerFactory
import diagnostics.VideoTestConfig

import okhttp3.Call
import okhttp3.OkHttpClient
import httpclient.UrlBuilder
import okhttp3.HttpUrl

import jobs.TaskBundleMapper

import lottielog.DrawableLogger

import lottiesupport.PairHolder

import mediacue.MediaCue
import mediacue.MediaCueBuilder

import mediasearch.MediaArrays

import player.PlayerFactory

import provider.ValueProvider

import rest.AdapterFactory
import rest.ExecutorAdapterFactory
import rest.FutureAdapterFactory
import rest.OptionalConverters
import rest.RuntimePlatform
import rest.ServiceFactory
import rest.StandardConverters

import retrofit2.CallAdapter

import retrofit2.Converter

import stringjoin.Strings

import stringutil.StringChecks

import tasks.TaskRepository

import telephony.ServiceStateCompat

import textcue.TextCue
import textcue.TextCueBuilder
import textcue.TimedCues

import textsearch.TextArrays

import ttml.DeletedSpan
import ttml.TimedTextNode
import ttml.TimedTextRegion

import video.VideoPlayerSourceFactory

import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ScheduledThreadPoolExecutor

import org.json.JSONArray

/**
 * Holder whose five slots are interpreted according to [variant]: telephony subscriptions,
 * execution pipelines, subtitle cues, font requests, a topic queue and more.
 */
class MultiPurposeHolder : ValueProvider, ExecutionPipeline, TelephonySubscriptions, TimedCues {

    /**
     * Decides how every slot is read and which branch the when-based methods take; it cannot
     * change after construction.
     */
    val variant: Int
    /**
     * The five slots are untyped and mutable; each method casts them to what its variant stores,
     * e.g. primary is FeatureFlags for subscriptions but PhoneStateRepository for NR state and
     * ConfigRepository for delay checks.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null
    var auxiliary: Any? = null

    /**
     * Stores all slots exactly as given with no checks, for layouts that have no dedicated
     * constructor (such as the alarm pipeline of variant 6 or the usage state of variant 8);
     * callers must place the types the later methods cast to in the matching slots.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        auxiliary: Any?,
        variant: Int,
    ) {
        this.variant = variant
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.auxiliary = auxiliary
    }

    /**
     * Pre-fills slots only for variants 13 and 14; any other variant leaves all five null, and the
     * dedicated constructors fill them after delegating here.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            13 -> {
                // Variant 13 keeps five id-keyed maps, written by putSecondaryValue and
                // putTertiaryValue and cleared together by removeValues.
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = HashMap<Any?, Any?>()
                quaternary = HashMap<Any?, Any?>()
                auxiliary = HashMap<Any?, Any?>()
            }
            14 -> {
                // Variant 14 keeps the platform in primary, converter factories in quaternary and
                // call adapter factories in auxiliary, all read by buildService; tertiary stays
                // null until setBaseUrl fills it.
                val platform = RuntimePlatform.CURRENT
                quaternary = ArrayList<Any?>()
                auxiliary = ArrayList<Any?>()
                primary = platform
            }
        }
    }

    /**
     * Variant 11 serves the subscription methods: primary supplies API-level checks, secondary the
     * permission check and tertiary the SubscriptionManager, which may be null.
     */
    constructor(
        featureFlags: FeatureFlags,
        serviceHelper: ServiceHelper?,
        subscriptionManager: SubscriptionManager?,
    ) : this(11) {
        primary = featureFlags
        secondary = serviceHelper
        tertiary = subscriptionManager
        // A snapshot taken once here; below API 30 it stays null, so getActiveDataSubscriptionId
        // returns null. quaternary is left null, so getMccMncJson computes its value on the first
        // call.
        auxiliary = if (featureFlags.isAtLeastApi30()) SubscriptionManager.getActiveDataSubscriptionId() else null
    }

    constructor(
        videoPlayerSourceFactory: VideoPlayerSourceFactory,
        playerFactory: PlayerFactory?,
        videoTestConfig: VideoTestConfig?,
    ) : this(5) {
        // Variant 5 keeps the video source factory, player factory and test config in primary,
        // secondary and tertiary.
        primary = videoPlayerSourceFactory
        secondary = playerFactory
        tertiary = videoTestConfig
    }

    /**
     * Variant 7 matches the JobScheduler branch of schedule: FeatureFlags for the API 26 check,
     * the JobScheduler in secondary, the bundle mapper in tertiary and the application as the
     * Context for the service ComponentName.
     */
    constructor(
        application: Application?,
        featureFlags: FeatureFlags?,
        jobScheduler: JobScheduler?,
        bundleMapper: TaskBundleMapper?,
        executionHelper: ExecutionHelper?,
    ) : this(7) {
        primary = featureFlags
        secondary = jobScheduler
        tertiary = bundleMapper
        quaternary = executionHelper
        auxiliary = application
    }

    /**
     * Variant 10 serves getValue, isFiveG and getNetworkGeneration; the compat reader in auxiliary
     * is optional and both methods check it for null.
     */
    constructor(
        phoneStateRepository: PhoneStateRepository,
        serviceStateReader: ServiceStateReader?,
        configRepository: ConfigRepository?,
        featureFlags: FeatureFlags?,
        serviceStateCompat: ServiceStateCompat?,
    ) : this(10) {
        primary = phoneStateRepository
        secondary = serviceStateReader
        tertiary = configRepository
        quaternary = featureFlags
        auxiliary = serviceStateCompat
    }

    /**
     * Variant 2 stores a PairHolder, two empty maps, an asset manager and a font file suffix.
     */
    constructor(callback: Drawable.Callback?) : this(2) {
        primary = PairHolder(8)
        secondary = HashMap<Any?, Any?>()
        tertiary = HashMap<Any?, Any?>()
        auxiliary = ".ttf"
        // Without a View host there is no Context, so the asset manager slot becomes null and only
        // a warning is logged instead of a failure.
        if (callback !is View) {
            DrawableLogger.warning("LottieDrawable must be inside of a view for images to work.")
            quaternary = null
        } else {
            quaternary = callback.context.assets
        }
    }

    /**
     * Variant 0 collects every change time of the cue tree into a TreeSet, which sorts and removes
     * duplicates, then copies it into a LongArray in secondary for the event-time methods.
     * Example: times 0, 2000000, 2000000, 500000 become [0, 500000, 2000000]. getCues later passes
     * tertiary as styles, reads quaternary as the region map and auxiliary as Base64 images by id.
     */
    constructor(
        cues: CueNode,
        timedTextObjects: HashMap<Any?, Any?>,
        b64: HashMap<Any?, Any?>,
        classNames: HashMap<Any?, Any?>,
    ) : this(0) {
        primary = cues
        quaternary = b64
        auxiliary = classNames
        // Wrapped read-only so getCues cannot change the caller's map through this holder; the
        // other two maps are stored directly and stay shared with the caller.
        tertiary = Collections.unmodifiableMap(timedTextObjects)
        val eventTimesUs = TreeSet<Long>()
        var i = 0
        cues.collectEventTimes(eventTimesUs, false)
        val arr = LongArray(eventTimesUs.size)
        for (t in eventTimesUs) {
            arr[i++] = t
        }
        secondary = arr
    }

    constructor(
        cues: TimedTextNode,
        timedTextObjects: HashMap<Any?, Any?>,
        b64: HashMap<Any?, Any?>,
        classNames: HashMap<Any?, Any?>,
    ) : this(16) {
        // Same layout as the CueNode constructor, but for TimedTextNode trees; getCues and
        // getNextEventTimeIndex handle this through their non-zero branches.
        primary = cues
        quaternary = b64
        auxiliary = classNames
        tertiary = Collections.unmodifiableMap(timedTextObjects)
        val eventTimesUs = TreeSet<Long>()
        var i = 0
        cues.collectEventTimes(eventTimesUs, false)
        val arr = LongArray(eventTimesUs.size)
        for (t in eventTimesUs) {
            arr[i++] = t
        }
        secondary = arr
    }

    // FontRequest
    constructor(
        providerAuthority: String,
        providerPackage: String,
        query: String?,
        certificates: List<*>,
    ) : this(3) {
        // Variant 3 holds the request for toString. auxiliary is a derived identifier joining
        // authority, package and query with hyphens; a null query is written as text, so authority
        // x, package y and query null give x-y-null.
        primary = providerAuthority
        secondary = providerPackage
        tertiary = query
        // toString reads this as a list of lists of byte arrays; any other element type fails its
        // casts.
        quaternary = certificates
        auxiliary = "$providerAuthority-$providerPackage-$query"
    }

    // topic operation queue
    constructor(
        sharedPreferences: SharedPreferences,
        executor: ScheduledThreadPoolExecutor,
    ) : this(15) {
        // Variant 15; loadTopicQueue creates holders through here and then fills the deque from
        // preferences, using secondary as the preference key and tertiary as the item separator.
        quaternary = ArrayDeque<String>()
        primary = sharedPreferences
        secondary = "topic_operation_queue"
        tertiary = ","
        auxiliary = executor
    }

    override fun isDefaultSmsSubscription(subscriptionId: Int): Boolean {
        // Below API 24 the default id is taken as -1, so the answer is true only if the caller
        // passes -1; isDefaultVoiceSubscription, isDefaultSubscription and
        // isDefaultDataSubscription follow the same rule.
        return (if ((primary as FeatureFlags).isAtLeastApi24()) SubscriptionManager.getDefaultSmsSubscriptionId() else -1) == subscriptionId
    }

    override fun isDefaultVoiceSubscription(subscriptionId: Int): Boolean {
        return (if ((primary as FeatureFlags).isAtLeastApi24()) SubscriptionManager.getDefaultVoiceSubscriptionId() else -1) == subscriptionId
    }

    override fun getMccMncOrNull(subscriptionId: Int): String? {
        // Unlike getMccMnc, this also returns null when the formatted text equals the literal
        // null; missing permission or an unknown subscription give null through
        // getSubscriptionInfo.
        val info = getSubscriptionInfo(subscriptionId)
        if (info != null) {
            val mccMnc = formatMccMnc(info)
            if (mccMnc != "null") {
                return mccMnc
            }
        }
        return null
    }

    override fun getActiveSubscriptionIds(): List<*> {
        // Returns a new empty list when hasPhoneStatePermission is false, the shared EMPTY_LIST
        // when the manager or its active list is null, and otherwise the ids in the list's order.
        val ids = ArrayList<Int>()
        if ((secondary as ServiceHelper).hasPhoneStatePermission()) {
            val subscriptionManager = tertiary as SubscriptionManager?
            val activeSubscriptions = subscriptionManager?.activeSubscriptionInfoList
                ?: return EmptyCollections.EMPTY_LIST
            for (info in activeSubscriptions) {
                ids.add(info.subscriptionId)
            }
        }
        return ids
    }

    override fun isEmbedded(subscriptionId: Int): Boolean? {
        val info = getSubscriptionInfo(subscriptionId)
        // Null means unknown: either no subscription info or an API level below 28.
        return if (info == null || !(primary as FeatureFlags).isAtLeastApi28()) null else info.isEmbedded
    }

    override fun stop(task: ScheduledTask) {
        // Variant 6 cancels the PendingIntent and the alarm; createPendingIntent rebuilds an
        // intent with the same action and request code, and PendingIntent matching ignores extras,
        // so it refers to the alarm set by schedule. Every other variant cancels the one fixed job
        // id that schedule uses, whichever task that job was queued for.
        when (variant) {
            6 -> {
                Logger.info("LongRunningAlarmManagerExecutionPipeline", task.describe() + " stop alarm")
                val intent = createPendingIntent(task)
                intent.cancel()
                (secondary as AlarmManager).cancel(intent)
            }
            else -> (secondary as JobScheduler).cancel(1122115566)
        }
    }

    override fun getValue(): Int? {
        // Meaning depends on variant: 8 gives the app standby bucket, 10 gives the NR state and
        // any other variant gives the active subscription count.
        when (variant) {
            8 -> {
                val usageStatsManager = tertiary as UsageStatsManager?
                return if (usageStatsManager != null && (auxiliary as FeatureFlags).isAtLeastApi28()) {
                    usageStatsManager.appStandbyBucket
                } else {
                    null
                }
            }
            10 -> {
                val phoneStateRepository = primary as PhoneStateRepository
                val serviceState = phoneStateRepository.serviceState
                // The config picks which key the reader extracts from the service state; a null or
                // negative result falls back to the compat reader if one was supplied, e.g. a
                // reader result of -1 with a compat reader present returns the compat value, which
                // may itself be null.
                val stateKey = ((tertiary as ConfigRepository).config as SdkConfig).telephonyConfig.settings.stateKey
                var state = (secondary as ServiceStateReader).getStateValue(serviceState, stateKey)
                if (state == null || state < 0) {
                    val serviceStateCompat = auxiliary as ServiceStateCompat?
                    if (serviceStateCompat != null) {
                        state = serviceStateCompat.getNrState(phoneStateRepository.serviceState)
                    }
                }
                return state
            }
            else -> {
                // Null without permission or without a manager, so callers can tell unknown from a
                // count of zero.
                if ((secondary as ServiceHelper).hasPhoneStatePermission()) {
                    val subscriptionManager = tertiary as SubscriptionManager?
                    if (subscriptionManager != null) {
                        return subscriptionManager.activeSubscriptionInfoCount
                    }
                }
                return null
            }
        }
    }

    /**
     * Returns the snapshot taken in the subscription constructor, not a live value.
     */
    override fun getActiveDataSubscriptionId(): Int? = auxiliary as Int?

    override fun getMccMncJson(): String {
        // Lazily builds a JSON array of MCC+MNC strings, one per active subscription, and caches
        // it in quaternary; later calls return the cached text even if subscriptions change.
        // Without permission, with a null list or with no values the cache holds an empty string,
        // which also counts as computed. Example: subscriptions 310/260 and 234/15 give
        // ["310260","23415"].
        if (quaternary as String? == null) {
            val hasPermission = (secondary as ServiceHelper).hasPhoneStatePermission()
            var mccMncJson = ""
            if (hasPermission) {
                val subscriptionManager = tertiary as SubscriptionManager?
                val activeSubscriptions = subscriptionManager?.activeSubscriptionInfoList
                if (activeSubscriptions == null) {
                    Logger.info("PostApi22TelephonySubscriptions", "SubscriptionInfo List is null")
                } else {
                    val mccMncs = ArrayList<String>()
                    for (info in activeSubscriptions) {
                        val mccMnc = formatMccMnc(info)
                        if (mccMnc != null) mccMncs.add(mccMnc)
                    }
                    if (mccMncs.isNotEmpty()) {
                        mccMncJson = JSONArray(mccMncs).toString()
                    }
                }
            }
            quaternary = mccMncJson
        }
        return quaternary as String
    }

    override fun getMccMnc(subscriptionId: Int): String? {
        // Null only when getSubscriptionInfo finds nothing; otherwise the concatenation from
        // formatMccMnc.
        return formatMccMnc(getSubscriptionInfo(subscriptionId))
    }

    override fun isDefaultSubscription(subscriptionId: Int): Boolean {
        return (if ((primary as FeatureFlags).isAtLeastApi24()) SubscriptionManager.getDefaultSubscriptionId() else -1) == subscriptionId
    }

    override fun getDataRoaming(subscriptionId: Int): Int? {
        // Null when the lookup fails; otherwise the roaming value of the subscription as the
        // platform reports it.
        val info = getSubscriptionInfo(subscriptionId)
        return info?.dataRoaming
    }

    override fun getDisplayName(subscriptionId: Int): String? {
        // The platform's CharSequence is converted to String; a null display name also gives null.
        val info = getSubscriptionInfo(subscriptionId) ?: return null
        return info.displayName?.toString()
    }

    override fun getSubscriptionId(subscriptionId: Int): Int? {
        // Echoes the id back only when an active subscription exists for it, so it works as an
        // existence check under the permission rules of getSubscriptionInfo.
        val info = getSubscriptionInfo(subscriptionId) ?: return null
        return info.subscriptionId
    }

    override fun isDefaultDataSubscription(subscriptionId: Int): Boolean {
        // Same -1 fallback below API 24 as the other default-subscription checks.
        val defaultDataSubscriptionId = if ((primary as FeatureFlags).isAtLeastApi24())
            SubscriptionManager.getDefaultDataSubscriptionId()
        else
            -1
        return defaultDataSubscriptionId == subscriptionId
    }

    override fun unschedule(task: ScheduledTask) {
        // Same cancellation as stop; only the log text differs.
        when (variant) {
            6 -> {
                Logger.info("LongRunningAlarmManagerExecutionPipeline", task.describe() + " un-schedule alarm")
                val intent = createPendingIntent(task)
                intent.cancel()
                (secondary as AlarmManager).cancel(intent)
            }
            else -> (secondary as JobScheduler).cancel(1122115566)
        }
    }

    override fun getCarrierName(subscriptionId: Int): String? {
        // Null when the lookup fails or the carrier name is null.
        val info = getSubscriptionInfo(subscriptionId) ?: return null
        return info.carrierName?.toString()
    }

    override fun getSimSlotIndex(subscriptionId: Int): Int? {
        // Null when the lookup fails; otherwise the slot index as reported.
        val info = getSubscriptionInfo(subscriptionId)
        return info?.simSlotIndex
    }

    override fun getCardId(subscriptionId: Int): Int? {
        val info = getSubscriptionInfo(subscriptionId) ?: return null
        // The API 29 check comes after the lookup, so below 29 the result is null whatever the
        // subscription.
        if (!(primary as FeatureFlags).isAtLeastApi29()) return null
        return info.cardId
    }

    fun getNetworkGeneration(networkType: Int): NetworkGeneration {
        // Decides in priority order: an NR state from getValue equal to CONNECTED wins, then a
        // display override type of 3, 4 or 5, and only then the network type table; so it expects
        // a variant 10 holder. Example: type 13 with no display info gives FOUR_G, the same type
        // with override 5 gives FIVE_G.
        Logger.info("NetworkGenerationChecker", "connection type checker: $networkType")
        if (getValue() == NrState.CONNECTED.value) {
            return NetworkGeneration.FIVE_G
        }
        val overrideNetworkType: Int? = (primary as PhoneStateRepository).telephonyDisplayInfo?.overrideNetworkType
        // A null override counts as no override and falls to the table; types not listed map to
        // UNKNOWN.
        if (overrideNetworkType != 5 && overrideNetworkType != 3 && overrideNetworkType != 4) {
            return when (networkType) {
                0 -> NetworkGeneration.UNKNOWN
                1, 2, 4, 7, 11, 16 -> NetworkGeneration.TWO_G
                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetworkGeneration.THREE_G
                13, 19 -> NetworkGeneration.FOUR_G
                18 -> NetworkGeneration.IWLAN
                20 -> NetworkGeneration.FIVE_G
                else -> NetworkGeneration.UNKNOWN
            }
        }
        return NetworkGeneration.FIVE_G
    }

    override fun schedule(task: ScheduledTask, flag: Boolean) {
        // Variant 6 sets a repeating alarm for the task; every other variant queues one
        // JobScheduler job that carries the task data in a bundle.
        when (variant) {
            6 -> {
                val intent = createPendingIntent(task)
                // The alarm first fires at the task's execution time and repeats every 180000 ms
                // (three minutes).
                val executionTime = task.schedule.executionTime
                Logger.info(
                    "LongRunningAlarmManagerExecutionPipeline",
                    task.describe() + " Add to alarm manager for task " + task.name + " @ " + executionTime
                )
                val featureFlags = quaternary as FeatureFlags
                val canCheckExactAlarms = featureFlags.isAtLeastApi31()
                var canScheduleExact = false
                val alarmManager = secondary as AlarmManager
                // From API 31, canScheduleExactAlarms chooses between setRepeating and
                // setInexactRepeating; if that check throws, canScheduleExact stays false and the
                // inexact call is used. Errors from scheduling are logged, not rethrown.
                if (canCheckExactAlarms) {
                    try {
                        canScheduleExact = alarmManager.canScheduleExactAlarms()
                        Logger.info(
                            "LongRunningAlarmManagerExecutionPipeline",
                            task.describe() + " can use Exact Alarm " + canScheduleExact
                        )
                    } catch (e: Exception) {
                        Logger.error("LongRunningAlarmManagerExecutionPipeline", e)
                    }
                    try {
                        if (canScheduleExact) {
                            alarmManager.setRepeating(1, executionTime, 180000L, intent)
                        } else {
                            alarmManager.setInexactRepeating(1, executionTime, 180000L, intent)
                        }
                    } catch (e: Exception) {
                        Logger.error("LongRunningAlarmManagerExecutionPipeline", e)
                    }
                } else if (featureFlags.sdkInt >= 19 || canScheduleExact) {
                    try {
                        alarmManager.setRepeating(1, executionTime, 180000L, intent)
                    } catch (e: Exception) {
                        Logger.error("LongRunningAlarmManagerExecutionPipeline", e)
                    }
                } else {
                    alarmManager.setInexactRepeating(1, executionTime, 180000L, intent)
                }
            }
            else -> {
                Logger.info("BaseJobSchedulerExecutionPipeline", task.describe() + " Start job scheduling")
                val componentName = ComponentName(auxiliary as Context, LongRunningJobService::class.java)
                val schedule = task.schedule
                val pipelineData = PipelineData(task.id, task.name, schedule)
                val bundle = (tertiary as BundleMapper).map(pipelineData) as Bundle?
                ServiceLocator.INSTANCE.provideClock()
                val currentTimeMillis = System.currentTimeMillis()
                // The delay is clamped to zero for overdue tasks. Example: executionTime 10000 ms
                // ahead gives minimum latency 10000 and deadline 13000; an overdue task gets no
                // latency and a 3000 ms deadline.
                var delay = schedule.executionTime - currentTimeMillis
                if (delay < 0L) {
                    delay = 0L
                }
                val jobScheduler = secondary as JobScheduler
                // All tasks share one job id, so any earlier pending job, even for another task,
                // is replaced by this one.
                jobScheduler.cancel(1122115566)
                val builder = JobInfo.Builder(1122115566, componentName)
                if (delay > 0L) {
                    builder.setMinimumLatency(delay)
                }
                builder.setOverrideDeadline(delay + 3000)
                builder.setPersisted(false)
                // Transient extras exist only from API 26, so below that the task bundle is not
                // attached to the job.
                if ((primary as FeatureFlags).isAtLeastApi26()) {
                    builder.setTransientExtras(bundle ?: Bundle.EMPTY)
                }
                val result = jobScheduler.schedule(builder.build())
                Logger.info("BaseJobSchedulerExecutionPipeline", task.describe() + " scheduled with result : " + result)
                // Only a result of 0 is reported through ExecutionHelper.reportError; the job is
                // not retried here.
                if (result == 0) {
                    val message = "Error scheduling in base execution pipeline - $result"
                    Logger.info("BaseJobSchedulerExecutionPipeline", message)
                    ExecutionHelper.reportError(message)
                }
            }
        }
    }

    fun getExecutionState(task: ScheduledTask, state: ExecutionState): ExecutionState {
        // Refines an incoming state using configured cross-task delay groups; only
        // EXECUTE_IMMEDIATELY and EXECUTE_IMMEDIATELY_IGNORE_DELAY can change, and any other state
        // comes back as given. Non-intensive tasks are checked against the named groups they list,
        // intensive tasks against unnamed groups with one shared last-run time. The result is
        // DO_NOTHING when a delay has not passed, EXECUTE_IMMEDIATELY_IGNORE_DELAY when the checks
        // pass, or the input when no group applies. primary holds the config, quaternary the task
        // repository.
        Logger.info(
            "CrossTaskDelayExecutionChecker",
            "${task.describe()} Get state. Input state: $state"
        )
        val configRepository = primary as ConfigRepository
        val taskRepository = quaternary as TaskRepository
        val isIntensive = task.isIntensive
        if (!isIntensive) {
            val groups = task.crossTaskDelayGroups
            if (!groups.isEmpty()) {
                when (state) {
                    ExecutionState.EXECUTE_IMMEDIATELY, ExecutionState.EXECUTE_IMMEDIATELY_IGNORE_DELAY -> {
                        // With no configured groups there is nothing to enforce, so the input
                        // state is kept.
                        if ((configRepository.config as SdkConfig).taskConfig.crossTaskDelay.groups.isEmpty()) return state
                        if (!groups.isEmpty()) {
                            val allDelayGroups = (configRepository.config as SdkConfig).taskConfig.crossTaskDelay.groups
                            val namedDelayGroups = ArrayList<CrossTaskDelayGroup>()
                            for (item in allDelayGroups) {
                                val delayGroup = item as CrossTaskDelayGroup
                                // Only groups with a non-blank name can match the names in a
                                // task's group list.
                                if (!StringChecks.isBlank(delayGroup.group)) namedDelayGroups.add(delayGroup)
                            }
                            for (delayGroup in namedDelayGroups) {
                                Logger.info(
                                    "CrossTaskDelayExecutionChecker",
                                    "${task.describe()} Checking for crossTaskDelay group:${delayGroup.group}, delay:${delayGroup.delayInMillis}"
                                )
                                for (groupItem in groups) {
                                    val group = groupItem as String
                                    Logger.info(
                                        "CrossTaskDelayExecutionChecker",
                                        "${task.describe()} Checking for group: $group"
                                    )
                                    if (group == delayGroup.group) {
                                        // The group's last run is the latest
                                        // lastSuccessfulExecutionTime over every stored task
                                        // listing this group, not just this one, so one member's
                                        // run delays the others; e.g. members at 1000 and 5000
                                        // give 5000. Throws NoSuchElementException when no stored
                                        // task lists the group.
                                        val allTasks = taskRepository.getAllTasks()
                                        val tasksInGroup = ArrayList<ScheduledTask>()
                                        for (item in allTasks) {
                                            val otherTask = item as ScheduledTask
                                            if (otherTask.crossTaskDelayGroups.contains(group)) tasksInGroup.add(otherTask)
                                        }
                                        val iterator = tasksInGroup.iterator()
                                        if (!iterator.hasNext()) {
                                            throw NoSuchElementException()
                                        }
                                        val firstTask = iterator.next()
                                        var lastExecutionTime = firstTask.schedule.lastSuccessfulExecutionTime
                                        val firstMessage = StringBuilders.builderOf("lastSuccessfulExecutionTime for task:")
                                        w_2.v(firstMessage, firstTask.name, " in group:", group, " is ")
                                        Logger.info(
                                            "CrossTaskDelayExecutionChecker",
                                            firstMessage.append(lastExecutionTime).toString()
                                        )
                                        while (iterator.hasNext()) {
                                            val otherTask = iterator.next()
                                            val executionTime = otherTask.schedule.lastSuccessfulExecutionTime
                                            val message = StringBuilders.builderOf("lastSuccessfulExecutionTime for task:")
                                            w_2.v(message, otherTask.name, " in group:", group, " is ")
                                            Logger.info(
                                                "CrossTaskDelayExecutionChecker",
                                                message.append(executionTime).toString()
                                            )
                                            if (lastExecutionTime < executionTime) lastExecutionTime = executionTime
                                        }
                                        // One failing group is enough to return DO_NOTHING; the
                                        // remaining groups are not checked.
                                        if (!canExecuteForGroup(delayGroup, task, lastExecutionTime)) {
                                            Logger.info(
                                                "CrossTaskDelayExecutionChecker",
                                                "${task.describe()} Is not ready to be executed immediately DO_NOTHING"
                                            )
                                            return ExecutionState.DO_NOTHING
                                        }
                                    }
                                }
                            }
                            Logger.info(
                                "CrossTaskDelayExecutionChecker",
                                "${task.describe()} Is ready to be EXECUTE_IMMEDIATELY_IGNORE_DELAY for all groups"
                            )
                            // Reached when every matching group passed, or when none of the task's
                            // groups matched a named group in the config.
                            return ExecutionState.EXECUTE_IMMEDIATELY_IGNORE_DELAY
                        } else {
                            return ExecutionState.DO_NOTHING
                        }
                    }
                    else -> {}
                }
            }
        }
        if (isIntensive) {
            when (state) {
                ExecutionState.EXECUTE_IMMEDIATELY, ExecutionState.EXECUTE_IMMEDIATELY_IGNORE_DELAY -> {
                    val allDelayGroups = (configRepository.config as SdkConfig).taskConfig.crossTaskDelay.groups
                    if (!allDelayGroups.isEmpty()) {
                        // intensive tasks use the delay groups without a group name
                        val unnamedDelayGroups = ArrayList<CrossTaskDelayGroup>()
                        for (item in allDelayGroups) {
                            val delayGroup = item as CrossTaskDelayGroup
                            if (StringChecks.isBlank(delayGroup.group)) unnamedDelayGroups.add(delayGroup)
                        }
                        if (!unnamedDelayGroups.isEmpty()) {
                            for (delayGroup in unnamedDelayGroups) {
                                // Every unnamed group reads the same stored time, with 0 when it
                                // is absent; the first group whose check passes lets the task run.
                                val lastRunTime = (taskRepository.keyValueRepository as ServiceHelper)
                                    .getLong("last_intensive_task_run_time", 0L)
                                if (canExecuteForGroup(delayGroup, task, lastRunTime ?: 0L)) {
                                    return ExecutionState.EXECUTE_IMMEDIATELY_IGNORE_DELAY
                                }
                            }
                            // Unnamed groups exist but none passed, so the intensive task waits.
                            return ExecutionState.DO_NOTHING
                        }
                    }
                }
                else -> {}
            }
        }
        return state
    }

    fun createTestResultHolder(manager: TelephonyManager?): TestResultHolder {
        // Hands all five slots to TestResultHolder with the casts shown; a non-null slot of
        // another type fails its cast.
        return TestResultHolder(
            manager,
            primary as FeatureFlags?,
            secondary as ServiceHelper?,
            tertiary as AppInfo?,
            quaternary as ServiceHelper?,
            auxiliary as Thread.UncaughtExceptionHandler?
        )
    }

    override fun toString(): String {
        // Only variant 3 gets the FontRequest text; other variants use the default Object text.
        // Each inner certificate list prints in brackets, with every byte array Base64-encoded in
        // quotes, e.g. one list of two certificates gives [ "…" "…" ].
        if (variant != 3) return super.toString()
        val builder = StringBuilder()
        builder.append(
            "FontRequest {" +
                "mProviderAuthority: " + primary +
                ", mProviderPackage: " + secondary +
                ", mQuery: " + tertiary +
                ", mCertificates:"
        )
        var index = 0
        while (index < (quaternary as List<*>).size) {
            builder.append(" [")
            val set = (quaternary as List<*>)[index] as List<*>
            for (j in set.indices) {
                builder.append(" \"")
                builder.append(Base64.encodeToString(set[j] as ByteArray, 0))
                builder.append("\"")
            }
            builder.append(" ]")
            index++
        }
        builder.append("}")
        builder.append("mCertificatesArray: " + 0)
        return builder.toString()
    }

    fun canExecuteForGroup(
        delayGroup: CrossTaskDelayGroup,
        task: ScheduledTask,
        lastTaskExecutionTimeInGroup: Long,
    ): Boolean {
        // Two gates: the group's trigger types, turned into triggers by tertiary's TriggerFactory,
        // must allow the task per ExecutionHelper.canExecute, and now must be at least the last
        // run plus the group delay. Example: last run 1000000, delay 60000 and now 1030000 give
        // futureDate 1060000, timeLeft 30000 and false; from 1060000 on it is true.
        val lastRunTime = lastTaskExecutionTimeInGroup
        val taskDescription = task.describe()
        val triggers = (tertiary as TriggerFactory).createTriggers(delayGroup.triggerTypes)
        val canExecute = ExecutionHelper.canExecute(task, triggers)
        Logger.info("CrossTaskDelayExecutionChecker", "$taskDescription canExecute $canExecute")
        if (canExecute) {
            val delay = delayGroup.delayInMillis
            val futureDate = lastRunTime + delay
            val timeLeft = futureDate - System.currentTimeMillis()
            val hasWaitedLongEnough = System.currentTimeMillis() >= futureDate
            Logger.info("CrossTaskDelayExecutionChecker", "$taskDescription lastRunTime $lastRunTime")
            Logger.info("CrossTaskDelayExecutionChecker", "$taskDescription delayInMillis $delay")
            Logger.info("CrossTaskDelayExecutionChecker", "$taskDescription timeLeftToExecuteInMillis $timeLeft")
            Logger.info("CrossTaskDelayExecutionChecker", "$taskDescription hasWaitedLongEnough $hasWaitedLongEnough")
            return hasWaitedLongEnough
        }
        return false
    }

    fun setBaseUrl(baseUrl: String?) {
        // Variant 14: parses without a base to resolve against and requires the parsed path to end
        // in a slash, since then its last segment is empty; a path /api/ is accepted and /api
        // throws. Must run before buildService, which fails while tertiary is null.
        val urlBuilder = UrlBuilder()
        urlBuilder.parse(null, baseUrl)
        val url = urlBuilder.build()
        val pathSegments = url.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
        tertiary = url
    }

    fun buildFrame(): StackFrame {
        // Checks the required pc (primary), symbol (secondary), offset (quaternary) and importance
        // (auxiliary); tertiary may stay null. Missing names are gathered so one exception lists
        // all of them, e.g. null pc and importance give "Missing required properties: pc
        // importance".
        var missing: String
        if (primary as Long? == null) {
            missing = " pc"
        } else {
            missing = ""
        }
        if (secondary as String? == null) {
            missing = missing + " symbol"
        }
        if (quaternary as Long? == null) {
            missing = Strings.concat(missing, " offset")
        }
        if (auxiliary as Int? == null) {
            missing = Strings.concat(missing, " importance")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return StackFrame(primary as Long?, secondary as String?, tertiary as String?, quaternary as Long?, auxiliary as Int?)
    }

    fun buildService(): ServiceFactory {
        // Assembles the service from the variant 14 slots. Adapter factories keep the caller's
        // order first, then the built-in ones; converter factories put StandardConverters first,
        // then the caller's, then OptionalConverters when the platform has Java 8 types. Both
        // lists are copies wrapped read-only, so factories added later do not change an already
        // built service.
        if (tertiary as HttpUrl? == null) {
            throw IllegalStateException("Base URL required.")
        }
        val configuredCallFactory = secondary as Call.Factory?
        val callFactory: Call.Factory = configuredCallFactory ?: OkHttpClient()
        val platform = primary as RuntimePlatform
        val executor = platform.defaultCallbackExecutor()
        val adapterFactories = ArrayList<Any?>(auxiliary as ArrayList<*>)
        val executorAdapterFactory = ExecutorAdapterFactory(executor)
        // platformExtras is 1 or 0 and also sizes the converter list: caller factories plus
        // StandardConverters plus the optional one, e.g. two caller converters on a Java 8
        // platform give capacity 4.
        val platformExtras = if (platform.hasJava8Types) 1 else 0
        adapterFactories.addAll(
            if (platformExtras != 0) {
                Arrays.asList<AdapterFactory>(FutureAdapterFactory.INSTANCE, executorAdapterFactory)
            } else {
                Collections.singletonList(executorAdapterFactory)
            }
        )
        val configuredConverterFactories = quaternary as ArrayList<*>
        val converterFactories = ArrayList<Any?>(configuredConverterFactories.size + 1 + platformExtras)
        val standardConverters = StandardConverters()
        standardConverters.enabled = true
        converterFactories.add(standardConverters)
        converterFactories.addAll(configuredConverterFactories)
        converterFactories.addAll(
            if (platformExtras != 0) Collections.singletonList(OptionalConverters.INSTANCE) else Collections.emptyList()
        )
        return ServiceFactory(
            callFactory,
            tertiary as HttpUrl,
            Collections.unmodifiableList(converterFactories),
            Collections.unmodifiableList(adapterFactories),
            executor
        )
    }

    fun createPendingIntent(task: ScheduledTask): PendingIntent {
        // Each call builds a fresh broadcast intent with one action and a fixed request code, so
        // every task maps to the same PendingIntent identity and stop or unschedule can cancel
        // what schedule set. primary supplies the Context, tertiary the bundle mapper, and
        // quaternary the API 23 check that chooses the flags value.
        val pipelineData = PipelineData(task.id, task.name, task.schedule)
        val intent = Intent("com.welnevo.sdk.data.receiver.LONG_RUNNING_ALARM_PIPELINE")
        intent.putExtra(
            "com.welnevo.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_DATA",
            (tertiary as BundleMapper).map(pipelineData) as Bundle?
        )
        val flags = if ((quaternary as FeatureFlags).isAtLeastApi23()) 201326592 else 134217728
        return PendingIntent.getBroadcast(primary as Context, 1122334455, intent, flags)
    }

    fun isAppInForeground(): Boolean? {
        // Null means unknown (no ActivityManager or no process list); true only when a process
        // named as quaternary has an importance of 100.
        val activityManager = secondary as ActivityManager? ?: return null
        val runningAppProcesses = activityManager.runningAppProcesses ?: return null
        for (info in runningAppProcesses) {
            if (info.importance == 100 && info.processName == quaternary as String?) {
                return true
            }
        }
        return false
    }

    fun putSecondaryValue(id: Long, value: String?) {
        // Null or blank values are dropped, so they never overwrite an existing entry; the map is
        // locked during the write, matching the lock removeValues takes.
        if (value != null && !StringChecks.isBlank(value)) {
            val map = secondary as HashMap<Long, String>
            synchronized(map) {
                map[id] = value
            }
        }
    }

    fun isIgnoringBatteryOptimizations(): Boolean? {
        // Null below API 23 or without a PowerManager; quaternary is passed as the package name to
        // check.
        if ((auxiliary as FeatureFlags).isAtLeastApi23()) {
            val powerManager = primary as PowerManager?
            if (powerManager != null) {
                return powerManager.isIgnoringBatteryOptimizations(quaternary as String)
            }
        }
        return null
    }

    fun isPowerSaveMode(): Boolean? {
        // Null without a PowerManager or below API 21.
        val powerManager = primary as PowerManager?
        if (powerManager != null && (auxiliary as FeatureFlags).isAtLeastApi21()) {
            return powerManager.isPowerSaveMode
        }
        return null
    }

    fun isAppInactive(): Boolean? {
        // Null without a UsageStatsManager or below API 23; quaternary is the package name passed
        // to the query.
        val usageStatsManager = tertiary as UsageStatsManager?
        if (usageStatsManager != null && (auxiliary as FeatureFlags).isAtLeastApi23()) {
            return usageStatsManager.isAppInactive(quaternary as String)
        }
        return null
    }

    fun getSubscriptionInfo(subscriptionId: Int): SubscriptionInfo? {
        // Shared lookup behind most per-subscription getters. It returns null without permission,
        // on API 29+ when the requested id equals a default data id of Int.MAX_VALUE, when there
        // is no manager or no active subscription for the id, and when NoClassDefFoundError is
        // thrown, which is logged.
        val hasPermission = (secondary as ServiceHelper).hasPhoneStatePermission()
        if (!hasPermission) {
            return null
        }
        val featureFlags = primary as FeatureFlags
        if (featureFlags.isAtLeastApi29() &&
            (subscriptionId == (if (featureFlags.isAtLeastApi24()) SubscriptionManager.getDefaultDataSubscriptionId() else -1) &&
                (if (featureFlags.isAtLeastApi24()) SubscriptionManager.getDefaultDataSubscriptionId() else -1) == Int.MAX_VALUE)
        ) {
            return null
        }
        return try {
            val subscriptionManager = tertiary as SubscriptionManager?
            subscriptionManager?.getActiveSubscriptionInfo(subscriptionId)
        } catch (e: NoClassDefFoundError) {
            Logger.error("PostApi22TelephonySubscriptions", e)
            null
        }
    }

    fun putTertiaryValue(id: Long, value: String?) {
        // Same rules as putSecondaryValue, applied to the tertiary map.
        if (value != null && !StringChecks.isBlank(value)) {
            val map = tertiary as HashMap<Long, String>
            synchronized(map) {
                map[id] = value
            }
        }
    }

    fun addCallAdapterFactory(factory: CallAdapter.Factory?) {
        (auxiliary as ArrayList<Any?>).add(factory)
    }

    fun addConverterFactory(factory: Converter.Factory?) {
        (quaternary as ArrayList<Any?>).add(factory)
    }

    fun isDeviceIdleMode(): Boolean? {
        // Null without a PowerManager or below API 23.
        val powerManager = primary as PowerManager?
        if (powerManager != null && (auxiliary as FeatureFlags).isAtLeastApi23()) {
            return powerManager.isDeviceIdleMode
        }
        return null
    }

    fun removeValues(id: Long) {
        // Removes the id from all five variant 13 maps; each lock covers only its own map, so
        // another thread may briefly see the id gone from some maps but not from the rest.
        val first = primary as HashMap<Long, Any?>
        synchronized(first) {
            first.remove(id)
        }
        val second = secondary as HashMap<Long, Any?>
        synchronized(second) {
            second.remove(id)
        }
        val third = tertiary as HashMap<Long, Any?>
        synchronized(third) {
            third.remove(id)
        }
        val fourth = quaternary as HashMap<Long, Any?>
        synchronized(fourth) {
            fourth.remove(id)
        }
        val fifth = auxiliary as HashMap<Long, Any?>
        synchronized(fifth) {
            fifth.remove(id)
        }
    }

    fun isFiveG(): Boolean {
        // Returns true at the first signal that holds: a parsed service state of 2, then a mode of
        // 4, then a display override of 4, then an override of 5 when the config's advancedMode is
        // 0. Example: state 1, mode 1 and override 5 give true with advancedMode 0 and false with
        // any other value.
        val phoneStateRepository = primary as PhoneStateRepository
        val serviceState = phoneStateRepository.serviceState
        var mode: Int? = null
        val state: Int? = if (serviceState == null) {
            null
        } else {
            ServiceStateReader.findValue(serviceState.toString(), ServiceStateReader.STATE_PATTERN)
        }
        if (state == null || state != 2) {
            // From API 31 with a compat reader the frequency range comes from it; otherwise the
            // mode is parsed from the service state text, and stays null with no service state.
            if ((quaternary as FeatureFlags).isAtLeastApi31() && auxiliary as ServiceStateCompat? != null) {
                mode = ServiceStateCompat.getNrFrequencyRange(phoneStateRepository.serviceState)
            } else {
                val currentServiceState = phoneStateRepository.serviceState
                if (currentServiceState != null) {
                    mode = ServiceStateReader.findValue(currentServiceState.toString(), ServiceStateReader.MODE_PATTERN)
                }
            }
            if (mode == null || mode != 4) {
                val displayInfo = phoneStateRepository.telephonyDisplayInfo
                if (displayInfo == null || displayInfo.overrideNetworkType != 4) {
                    if (((tertiary as ConfigRepository).config as SdkConfig).telephonyConfig.settings.advancedMode == 0) {
                        val currentDisplayInfo = phoneStateRepository.telephonyDisplayInfo
                        if (currentDisplayInfo != null && currentDisplayInfo.overrideNetworkType == 5) {
                            return true
                        }
                    }
                    return false
                }
            }
        }
        return true
    }

    companion object {
        @JvmStatic
        fun loadTopicQueue(
            globalPreferences: SharedPreferences,
            executor: ScheduledThreadPoolExecutor,
        ): MultiPurposeHolder {
            // Rebuilds the deque from the stored preference under the deque's lock, clearing it
            // first. The text is split only when it contains the separator, and empty pieces are
            // skipped, so a,,b loads a and b.
            val holder = MultiPurposeHolder(globalPreferences, executor)
            val queue = holder.quaternary as ArrayDeque<String>
            synchronized(queue) {
                queue.clear()
                val raw = (holder.primary as SharedPreferences)
                    .getString(holder.secondary as String, "")
                if (!TextUtils.isEmpty(raw) && raw!!.contains(holder.tertiary as String)) {
                    // The separator is used as a regular expression; the comma set in the
                    // constructor matches itself.
                    val parts = raw.split((holder.tertiary as String).toRegex())
                    if (parts.isEmpty()) {
                        Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
                    }
                    for (item in parts) {
                        if (!TextUtils.isEmpty(item)) {
                            queue.add(item)
                        }
                    }
                }
            }
            return holder
        }

        @JvmStatic
        fun formatMccMnc(info: SubscriptionInfo?): String? {
            if (info == null) return null
            val mcc = info.mcc
            val mnc = info.mnc
            return "$mcc$mnc"
        }
    }

    override fun getCues(timeUs: Long): List<Any?> {
        // Variant 0 builds MediaCue objects from a CueNode tree, any other variant TextCue objects
        // from a TimedTextNode tree, in the same steps. The tree collects image references and
        // per-region text builders active at timeUs, then applies styles from tertiary with
        // regions from quaternary. Image cues come first in the result, then text cues in region
        // key order, since the TreeMap sorts its keys.
        return when (variant) {
            0 -> {
                val root = primary as CueNode
                val imageCues = ArrayList<Pair<Any?, Any?>>()
                root.collectImages(timeUs, root.regionId, imageCues)
                val regionOutputs = TreeMap<Any?, Any?>()
                root.collectRegionOutputs(timeUs, false, root.regionId, regionOutputs)
                val styles = tertiary as Map<Any?, Any?>
                val regionMap = quaternary as Map<Any?, Any?>
                root.applyStyles(timeUs, styles, regionMap, root.regionId, regionOutputs)
                val cues = ArrayList<Any?>()
                for (entry in imageCues) {
                    val imageId = entry.second
                    // Images whose id has no entry in auxiliary are skipped; the others are
                    // Base64-decoded into bitmaps and placed with their region's geometry.
                    val encodedImage = (auxiliary as Map<Any?, Any?>)[imageId] as String? ?: continue
                    val decoded = Base64.decode(encodedImage, 0)
                    val bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
                    val region = regionMap[entry.first] as CueRegion
                    cues.add(
                        MediaCue(
                            null, null, null, bitmap, region.line, 0,
                            region.lineAnchor, region.position, 0, Int.MIN_VALUE,
                            -3.4028235E38f, region.width, region.height, false,
                            -16777216, region.verticalType, 0f
                        )
                    )
                }
                for (entry in regionOutputs.entries) {
                    val region = regionMap[entry.key] as CueRegion
                    val cueBuilder = entry.value as MediaCueBuilder
                    val builder = cueBuilder.text as SpannableStringBuilder
                    // Text under RemovedSpan is deleted before the whitespace cleanup, so the
                    // cleanup sees the final text.
                    for (span in builder.getSpans(0, builder.length, RemovedSpan::class.java)) {
                        val start = builder.getSpanStart(span)
                        builder.replace(start, builder.getSpanEnd(span), "")
                    }
                    // collapse runs of spaces into one
                    var i2 = 0
                    // Each space keeps itself and deletes the spaces right after it, so "a   b"
                    // becomes "a b".
                    while (i2 < builder.length) {
                        if (builder[i2] == ' ') {
                            var offset = i2 + 1
                            val i3 = offset
                            while (offset < builder.length && builder[offset] == ' ') {
                                offset++
                            }
                            val nbSpaces = offset - i3
                            if (nbSpaces > 0) builder.delete(i2, i2 + nbSpaces)
                        }
                        i2++
                    }
                    // Then a leading space, a space after each newline, a trailing space, a space
                    // before each newline and one trailing newline are removed; " a  b \n c " ends
                    // as "a b\nc".
                    if (builder.isNotEmpty() && builder[0] == ' ') builder.delete(0, 1)
                    i2 = 0
                    while (i2 < builder.length - 1) {
                        if (builder[i2] == '\n') {
                            val next = i2 + 1
                            if (builder[next] == ' ') builder.delete(next, i2 + 2)
                        }
                        i2++
                    }
                    if (builder.isNotEmpty() && builder[builder.length - 1] == ' ') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    i2 = 0
                    while (i2 < builder.length - 1) {
                        if (builder[i2] == ' ') {
                            val next = i2 + 1
                            if (builder[next] == '\n') builder.delete(i2, next)
                        }
                        i2++
                    }
                    if (builder.isNotEmpty() && builder[builder.length - 1] == '\n') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    // Region geometry and text size are copied onto the builder once the text is
                    // final; the region width becomes the cue size.
                    cueBuilder.line = region.line
                    cueBuilder.lineType = region.lineType
                    cueBuilder.lineAnchor = region.lineAnchor
                    cueBuilder.position = region.position
                    cueBuilder.size = region.width
                    cueBuilder.textSize = region.textSize
                    cueBuilder.textSizeType = region.textSizeType
                    cueBuilder.verticalType = region.verticalType
                    cues.add(cueBuilder.build())
                }
                cues
            }
            else -> {
                // Same steps as variant 0 but with TimedTextRegion, DeletedSpan and
                // TextCueBuilder.
                val root = primary as TimedTextNode
                val imageCues = ArrayList<Pair<Any?, Any?>>()
                root.collectImages(timeUs, root.regionId, imageCues)
                val regionOutputs = TreeMap<Any?, Any?>()
                root.collectRegionOutputs(timeUs, false, root.regionId, regionOutputs)
                val styles = tertiary as Map<Any?, Any?>
                val regionMap = quaternary as Map<Any?, Any?>
                root.applyStyles(timeUs, styles, regionMap, root.regionId, regionOutputs)
                val cues = ArrayList<Any?>()
                for (entry in imageCues) {
                    val imageId = entry.second
                    val encodedImage = (auxiliary as Map<Any?, Any?>)[imageId] as String? ?: continue
                    val decoded = Base64.decode(encodedImage, 0)
                    val bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
                    val region = regionMap[entry.first] as TimedTextRegion
                    cues.add(
                        TextCue(
                            null, null, bitmap, region.line, 0, region.lineAnchor,
                            region.position, 0, Int.MIN_VALUE, -3.4028235E38f,
                            region.width, region.height, false, -16777216,
                            region.verticalType, 0f
                        )
                    )
                }
                for (entry in regionOutputs.entries) {
                    val region = regionMap[entry.key] as TimedTextRegion
                    val cueBuilder = entry.value as TextCueBuilder
                    val builder = cueBuilder.text as SpannableStringBuilder
                    // Deleted-span text is removed first here as well, for the same reason as in
                    // variant 0.
                    for (span in builder.getSpans(0, builder.length, DeletedSpan::class.java)) {
                        val start = builder.getSpanStart(span)
                        builder.replace(start, builder.getSpanEnd(span), "")
                    }
                    // collapse runs of spaces into one
                    var i2 = 0
                    while (i2 < builder.length) {
                        if (builder[i2] == ' ') {
                            var offset = i2 + 1
                            val i3 = offset
                            while (offset < builder.length && builder[offset] == ' ') {
                                offset++
                            }
                            val nbSpaces = offset - i3
                            if (nbSpaces > 0) builder.delete(i2, i2 + nbSpaces)
                        }
                        i2++
                    }
                    if (builder.isNotEmpty() && builder[0] == ' ') builder.delete(0, 1)
                    i2 = 0
                    while (i2 < builder.length - 1) {
                        if (builder[i2] == '\n') {
                            val next = i2 + 1
                            if (builder[next] == ' ') builder.delete(next, i2 + 2)
                        }
                        i2++
                    }
                    if (builder.isNotEmpty() && builder[builder.length - 1] == ' ') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    i2 = 0
                    while (i2 < builder.length - 1) {
                        if (builder[i2] == ' ') {
                            val next = i2 + 1
                            if (builder[next] == '\n') builder.delete(i2, next)
                        }
                        i2++
                    }
                    if (builder.isNotEmpty() && builder[builder.length - 1] == '\n') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    cueBuilder.line = region.line
                    cueBuilder.lineType = region.lineType
                    cueBuilder.lineAnchor = region.lineAnchor
                    cueBuilder.position = region.position
                    cueBuilder.size = region.width
                    cueBuilder.textSize = region.textSize
                    cueBuilder.textSizeType = region.textSizeType
                    cueBuilder.verticalType = region.verticalType
                    val cue = cueBuilder.build()
                    cues.add(cue)
                }
                cues
            }
        }
    }

    override fun getEventTime(index: Int): Long = when (variant) {
        // Both branches read the sorted array built in the cue constructor; an index outside 0
        // until getEventTimeCount throws.
        0 -> (secondary as LongArray)[index]
        else -> (secondary as LongArray)[index]
    }

    override fun getEventTimeCount(): Int = when (variant) {
        // Counts distinct event times, since the constructor removed duplicates.
        0 -> (secondary as LongArray).size
        else -> (secondary as LongArray).size
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // Uses the variant's ceiling binary search over the sorted times with false as its flag,
        // and turns a result at or past the array's end into -1.
        val arr = secondary as LongArray
        val index = when (variant) {
            0 -> MediaArrays.binarySearchCeil(arr, timeUs, false)
            else -> TextArrays.binarySearchCeil(arr, timeUs, false)
        }
        return if (index < arr.size) index else -1
    }
}
