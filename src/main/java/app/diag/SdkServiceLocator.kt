package app.diag

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.SystemClock
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.bridge.VideoResourceGetterFactory
import app.cast.CastMediaPlayer
import app.config.ConfigRepository
import app.dispatch.DispatchRunnable
import app.dispatch4.RoleHandler
import app.features.FeatureManager
import app.json.MultiTaskHolder
import app.location.ListenerAdapter
import app.mapping.BackConfigMapper
import app.store.ConfigSharedPrefs
import billing.ServiceHelper
import com.garlano.mytuner.dataprovider.api.ApiBaseUrl
import com.welnevo.sdk.common.measurements.videotest.ExoPlayerAnalyticsListener
import com.welnevo.sdk.data.task.LongRunningJobService
import datasource.HttpDataSourceFactoryProvider
import device.DeviceSdk
import diagnostics.TriggerFactory
import http.HttpRequestClient
import mapping.VideoMeasurementResultMapper
import monitor.LiveVideoCheckerFactory
import network.NetworkStateRepository
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parser.PlayerConfigParser
import platform.ConnectionDetailsFetcher
import platform.FeatureFlags
import player.PlatformChecker
import reporting.EventReporter
import speedtest.ServerInfo
import telephony.subscription.MultiPurposeHolder
import threading.AppThreadFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.TimerTask
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The diagnostics SDK's task side as the app runs it. As the service locator it hands
 * [BackConfigInitialiser] the config store (which parses the back config), its mappers and the
 * scheduler. The scheduler keeps the configured tasks in the SDK's preferences and schedules each
 * as a job of [LongRunningJobService]; when that job runs, [runTask] runs the task's measurement
 * (by the task's name: DOWNLOAD, VIDEO or CELL) and stores its result as a task result.
 */
class SdkServiceLocator(private val context: Context) : ServiceLocator, DataCollector, TaskScheduler,
    TaskScheduler.Repository, ConfigRepository, ConfigEndpoints, ConfigMapper, FeatureManager, TriggerFactory {

    private val state = ConfigSharedPrefs(this, null)

    init {
        // The stored config, else one without tasks or hash.
        state.secondary = (parseConfig(preferences().getString("sdk_config_json-back", "")) as? ConfigSuccess)?.config
            ?: ConfigHashHolder("", 0, 0, "", "", sdkConfig(), ConfigNode(ConfigBuilder(), emptyList(), false))
    }

    /** Applies the back config: stores it and schedules its tasks. */
    fun initialise(configJson: String) {
        val initialiser = BackConfigInitialiser()
        initialiser.configRepository = this
        initialiser.configState = state
        initialiser.taskScheduler = this
        initialiser.taskMapper = this
        initialiser.triggerRegistry = TriggerRegistry(this)
        initialiser.featureManager = this
        initialiser.preferencesSource = ListenerAdapter(context as Any, 0)
        initialiser.applyConfig(configJson)
    }

    override fun configRepository(): ConfigRepository = this

    override fun preferences() = KeyValueRepository(context.getSharedPreferences("de-prefs-filename", Context.MODE_PRIVATE))

    override fun errorReporter() = ErrorReporter()

    override fun configState() = state

    override fun taskMapper(): ConfigEndpoints = this

    override fun triggerFactory(): TriggerFactory = this

    /** The SDK settings: its defaults, their measurement targets reached through the API base URL setting. */
    private fun sdkConfig(): SdkConfig {
        val defaults = BundleUtils.defaultConfig()
        val videos = defaults.videoConfig.videos.map { it.copy(url = it.url?.let(ApiBaseUrl::of), resource = ApiBaseUrl.of(it.resource)) }
        val downloads = defaults.throughputConfig.downloads.map { it.copy(url = ApiBaseUrl.of(it.url)) }
        return defaults.copy(videoConfig = defaults.videoConfig.copy(videos = videos),
            throughputConfig = defaults.throughputConfig.copy(downloads = downloads))
    }

    override val config: Any? get() = state.secondary

    override val configMapper: Any? get() = this

    override val backConfigMapper: Any? get() = BackConfigMapper(ConfigSharedPrefs(CrossTaskDelayMapper(), ErrorReporter()), TriggerRegistry(this))

    /** A config as the server sends it and as it is stored: its tasks and ids; its SDK settings are the defaults. */
    override fun parseConfig(configJson: String): ConfigResult = try {
        val content = JSONObject(configJson).getJSONObject("content")
        val config = content.getJSONObject("config")
        val tasks = config.optJSONArray("tasks") ?: JSONArray()
        val items = (0 until tasks.length()).map { TaskItemConfig(tasks.getJSONObject(it).getString("name")) }
        ConfigSuccess(ConfigHashHolder(content.optString("lastModifiedAt"), content.optInt("metaId"),
            content.optInt("config_id"), content.optString("config_hash"), content.optString("cohort_id"), sdkConfig(),
            ConfigNode(ConfigBuilder(), items, config.optBoolean("use_telephony_call_state"))))
    } catch (e: JSONException) {
        ConfigFailure(e)
    }

    /** The SDK settings are the defaults, which are not stored. */
    override fun toJson(config: SdkConfig) = JSONObject()

    override fun handleRefresh(config: ConfigHashHolder) {
        Logger2.info("FeatureManager", "${config.backConfig.tasks.size} tasks configured")
    }

    /** The tasks run on their schedule: no trigger type is known. */
    override fun createTriggers(triggerTypes: List<String>): List<Trigger> = emptyList()

    override fun triggerDispatcher() = DataCollector.TriggerDispatcher { trigger ->
        Logger2.info("TaskScheduler", "$trigger: reschedule the saved tasks")
        synchronized(lock) { loadTasks().forEach { scheduleTask(it, true, ScheduleReason.SCHEDULE_PRECONFIGURED_TASK_TRIGGER, 0) } }
    }

    // ---- the scheduler

    private class Task(private val taskName: String, override val id: Long) : ScheduledTask {
        override fun name() = taskName
        override val schedule = Schedule(ScheduleType.ROLLING_WINDOW)
        override val startTriggers: List<Trigger> = emptyList()
        override val stopTriggers: List<Trigger> = emptyList()
        override val isIntensive = false
        override val crossTaskDelayGroups: List<String> = emptyList()
    }

    override fun toScheduledTask(item: TaskItemConfig): ScheduledTask = Task(item.name, (item.name.hashCode() and 0xffff).toLong())

    override val lock: Any get() = SdkServiceLocator

    override val taskRepository: TaskScheduler.Repository get() = this

    override fun loadTasks(): List<ScheduledTask> {
        val saved = JSONArray(preferences().getString("scheduled_tasks", "[]"))
        return (0 until saved.length()).map { saved.getJSONObject(it).let { t -> Task(t.getString("name"), t.getLong("id")) } }
    }

    private fun save(tasks: List<ScheduledTask>) {
        val array = JSONArray()
        tasks.forEach { array.put(JSONObject().put("name", it.name).put("id", it.id)) }
        preferences().preferences.edit().putString("scheduled_tasks", array.toString()).commit()
    }

    private fun jobScheduler() = context.getSystemService(JobScheduler::class.java)

    override fun reconcileTasks(tasks: List<ScheduledTask>, existingTasks: List<ScheduledTask>) {
        val dropped = existingTasks.filter { old -> tasks.none { it.name == old.name } }
        dropped.forEach { jobScheduler().cancel(JOB_ID_BASE + it.id.toInt()) }
        save(existingTasks - dropped.toSet())
    }

    override fun mergeTask(task: ScheduledTask, existingTask: ScheduledTask): ScheduledTask {
        val merged = Task(task.name, existingTask.id)
        save(loadTasks().map { if (it.name == task.name) merged else it })
        return merged
    }

    override fun scheduleNewTask(task: ScheduledTask) {
        save(loadTasks() + task)
        scheduleTask(task, false, ScheduleReason.SCHEDULE_PRECONFIGURED_TASK_TRIGGER, 0)
    }

    override fun scheduleTask(task: ScheduledTask, reschedule: Boolean, reason: ScheduleReason, mode: Int) {
        val jobId = JOB_ID_BASE + task.id.toInt()
        if (!reschedule && jobScheduler().getPendingJob(jobId) != null) return
        Logger2.info("TaskScheduler", "${task.summary()} schedule: $reason")
        val extras = Bundle()
        BundleUtils.putAction(extras, ConsentAction.EXECUTE_TASK)
        extras.putString("TASK_NAME", task.name)
        extras.putLong("TASK_ID", task.id)
        val delay = task.schedule.initialDelay
        jobScheduler().schedule(JobInfo.Builder(jobId, ComponentName(context, LongRunningJobService::class.java))
            .setMinimumLatency(delay).setOverrideDeadline(delay + 3000L).setTransientExtras(extras).build())
    }

    // ---- the tasks' measurements

    /** Runs the measurement of the task [name] on its own thread; its result is stored when it ends. */
    fun runTask(name: String, taskId: Long) {
        val config = (state.secondary as ConfigHashHolder).sdkConfig
        Thread({
            when (name) {
                "DOWNLOAD" -> download(config, name, taskId)
                "VIDEO" -> video(config, name, taskId)
                "CELL" -> storeResult(name, taskId, name, cellInfo())
                else -> Logger2.warn("TaskScheduler", "[$name:$taskId] no such measurement")
            }
        }, "sdk-task-$name").start()
    }

    /** Stores a finished job's result with its task result's fields, as the SDK keeps task results. */
    private fun storeResult(taskName: String, taskId: Long, jobType: String, result: Any?) {
        val entry = BundleUtils.taskResultToJson(TaskResult(taskName, jobType, "", Math.abs(System.nanoTime()), taskId,
            System.currentTimeMillis())).put("result", result.toString())
        synchronized(SdkServiceLocator) {
            val results = JSONArray(preferences().getString("task_results", "[]")).put(entry)
            preferences().preferences.edit().putString("task_results", results.toString()).commit()
        }
    }

    private fun listener(taskName: String, taskId: Long) = object : JobListener {
        override fun onResult(jobType: String, result: Any?) {}

        override fun onFinished(jobType: String, result: Any?) = storeResult(taskName, taskId, jobType, result)

        override fun onError(jobType: String, message: String) = Logger2.warn("TaskScheduler", "[$taskName:$taskId] $jobType: $message")
    }

    private fun video(config: SdkConfig, name: String, taskId: Long) {
        val app = context.applicationContext as Application
        val network = NetworkStateRepository(app)
        val http = HttpRequestClient()
        val holder = MultiTaskHolder(0, false)
        val jobConfig = VideoTestJobConfig(app, AppThreadFactory(), PlayerConfigParser(null), PlayerCallbacks(null), network,
            VideoResourceGetterFactory(network, http, ErrorReporter()), SystemEventReceiver.Factory(), ReceiverType.SCREEN_STATE)
        val reporter = EventReporter()
        val job = VideoTestJob(jobConfig, VideoMeasurementResultMapper(), CompatUtils(12), reporter, JobEnvironment(config),
            DeviceSdk(), reporter, CompatUtils(12), ExoPlayerListenerFactory { ExoPlayerAnalyticsListener(it) },
            ExoPlayerListenerFactory { null }, HttpDataSourceFactoryProvider("video-test"), RemoteUrlResponseMapper(),
            LiveVideoCheckerFactory(holder, ConnectionDetailsFetcher(RoleHandler())), ResourceSelector(), PlatformChecker(), holder)
        job.listener = listener(name, taskId)
        job.run(name, "", taskId, false)
    }

    /** The download test of the first download target: its threads read until the target's size or timeout. */
    private fun download(config: SdkConfig, name: String, taskId: Long) {
        val target = config.throughputConfig.downloads.first()
        val threads = config.speedTestConfig.downloadThreads
        val events = JSONArray()
        val connections = object : DownloadTest.ConnectionFactory {
            override val serverInfo: Any = ServerInfo(target.url)

            override fun openConnection() = URL(target.url).openConnection() as HttpURLConnection
        }
        val errors = DownloadTest.ErrorListener { e, ms -> Logger2.warn("DownloadTest", "[$name:$taskId] failed after $ms ms: $e") }
        val test = object : DownloadTest(CyclicBarrier(threads), connections, errors, target.timeoutMillis, target.testSize) {
            private val completed = AtomicBoolean(false)
            override val finishTask = object : TimerTask() { override fun run() = cancelMeasurement() }
            override fun cancelMeasurement() { stopped = true }
            override fun stopMeasurement() { stopped = true }
            override fun onScheduledCall(taskId: Int) = Unit
            override fun notifyEvent(event: String, vararg params: EventParam) { synchronized(events) { events.put(event) } }
            override fun onThreadFinished() = Unit

            override fun complete(direction: Int) {
                stopped = true
                if (!completed.compareAndSet(false, true)) return
                val ms = maxOf(1L, SystemClock.elapsedRealtime() - startTime)
                storeResult(name, taskId, name, JSONObject().put("server", target.url).put("bytes", transferredBytes)
                    .put("time_ms", ms).put("speed_bps", transferredBytes * 8000L / ms)
                    .put("events", synchronized(events) { JSONArray(events.toString()) }))
                timer.cancel()
            }
        }
        repeat(threads) { Thread(DispatchRunnable(test, 99), "sdk-download-$it").start() }
    }

    /** What the telephony reader reads of the SIM, the network and the cells around. */
    private fun cellInfo(): JSONObject {
        val flags = FeatureFlags()
        val permissions = ServiceHelper(0, object : app.device.FeatureFlags {
            override fun isEnabled() = true

            override fun isBasicPhoneStateEnabled() = false
        }, context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val addresses = object : PendingRequest {
            override fun obfuscate(address: String?) = address
        }
        val network = CastMediaPlayer(flags, context.getSystemService(WifiManager::class.java), connectivity, null, permissions,
            addresses, addresses, null)
        val reader = TelephonyReader(flags, ConfigSource(true), context.getSystemService(TelephonyManager::class.java), permissions,
            SubscriptionResolver(), object : TaskRunner {}, network,
            MultiPurposeHolder(flags, permissions, context.getSystemService(SubscriptionManager::class.java)), CellInfoSource(),
            SubscriptionManager.getDefaultSubscriptionId(), object : SettingsStore {}, context.contentResolver, context.packageManager,
            connectivity)
        return JSONObject().put("sim_operator", reader.getSimOperator()).put("sim_state", reader.getSimState())
            .put("network_type", reader.getNetworkType()).put("cells", reader.getCellInfoList().size)
            .put("lte_dbm", reader.getLteDbm()).put("gsm_dbm", reader.getGsmDbm())
    }

    companion object {
        /** Task jobs' ids: this plus the task's id. */
        const val JOB_ID_BASE = 44990000
    }
}
