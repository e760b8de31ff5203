/*
 * Parses a config JSON string, appends any special tasks the received config lacks, and stores the
 * result both in memory and as a wrapped JSON document in preferences. Unless the received hash is
 * non-empty and equal to the stored one, it then refreshes features, reschedules tasks, registers
 * triggers and saves the priority list. Network events are handled separately: each event type
 * keeps its own pending Future, and a new event of that type cancels the previous one before a
 * fresh TaskRunnable is submitted to the executor. The collaborator fields are untyped and cast
 * where they are used, so each must hold the expected type before onEvent, applyConfig or
 * scheduleTasks runs, or the cast fails.
 */
package app.diag

import android.support.v4.media.session.w_2
import app.config.ConfigRepository
import app.features.FeatureManager
import app.location.ListenerAdapter
import app.mapping.BackConfigMapper
import app.store.ConfigSharedPrefs
import app.tasks.TaskRunnable
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Performs initialisation of the config stored locally.
 * If there is newer config available from the server then this will be loading into the data store.
 * Once the config is loaded into the data store then it will inform the feature manager to refresh
 * the set of features enabled and also initialise the [TaskScheduler] with the entire set of
 * tasks that should be configured.
 */
class BackConfigInitialiser {

    // The collaborators used when applying config, and the pending Wi-Fi connected event.
    @JvmField
    var executor: Any? = null

    /**
     * Its primary is cast to ServiceLocator and its secondary to the current ConfigHashHolder;
     * applyConfig replaces secondary before calling scheduleTasks, which reads it back.
     */
    @JvmField
    var configState: Any? = null

    @JvmField
    var extraDependency: Any? = null

    @JvmField
    var clock: Any? = null

    @JvmField
    var configRepository: Any? = null

    @JvmField
    var taskScheduler: Any? = null

    @JvmField
    var triggerRegistry: Any? = null

    /**
     * Unlike the private pending futures below, this one is public and untyped, so onEvent casts
     * it back to Future before passing it on.
     */
    @JvmField
    var wifiConnectedFuture: Any? = null

    @JvmField
    var taskMapper: Any? = null

    @JvmField
    var featureManager: Any? = null

    @JvmField
    var preferencesSource: Any? = null

    /**
     * One pending Future per event type, kept so a later event of the same type can cancel it.
     */
    private var cellularConnectedPending: Future<*>? = null

    private var connectivityStatePending: Future<*>? = null

    private var wifiOnOffPending: Future<*>? = null

    private var connectivityChangePending: Future<*>? = null

    // Cancels any pending work for the event and submits it again.
    fun resubmitEvent(
        event: NetworkEvent,
        future: Future<*>?,
    ): Future<*> {
        // Cancelling with interruption means a burst of identical events leaves at most the newest
        // submission waiting to run.
        future?.let {
            Logger2.info("NetworkEventStabiliser", "Cancelling event for $event")
            it.cancel(true)
        }
        // The returned Future is stored by the caller in the matching pending field for the next
        // call.
        return (executor as ThreadPoolExecutor).submit(
            TaskRunnable(13, event, this),
        )
    }

    fun onEvent(event: NetworkEvent) {
        Logger2.info("NetworkEventStabiliser", "Event received - $event")

        // Event types with no pending field reach the else branch and are dropped without
        // submitting anything.
        when (event) {
            NetworkEvent.CELLULAR_CONNECTED_STATE_UPDATED ->
                cellularConnectedPending =
                    resubmitEvent(event, cellularConnectedPending)

            NetworkEvent.WIFI_CONNECTED_STATE_UPDATED ->
                wifiConnectedFuture =
                    resubmitEvent(event, wifiConnectedFuture as Future<*>?)

            NetworkEvent.WIFI_ON_OFF ->
                wifiOnOffPending =
                    resubmitEvent(event, wifiOnOffPending)

            NetworkEvent.CONNECTIVITY_STATE_UPDATED ->
                connectivityStatePending =
                    resubmitEvent(event, connectivityStatePending)

            NetworkEvent.CONNECTIVITY_CHANGE_UPDATED ->
                connectivityChangePending =
                    resubmitEvent(event, connectivityChangePending)

            else -> {
                // ignore
            }
        }
    }

    /**
     * On parse failure the full input string is logged and reported; on success the stored config
     * is rewritten even when the hash check further down stops the remaining work.
     */
    fun applyConfig(configJson: String) {
        val initResult: ConfigResult =
            (configRepository as ConfigRepository).parseConfig(configJson)
        if (initResult is ConfigSuccess) {
            JSONObject(configJson).toString(4)
            Logger2.verbose()

            val state = configState as ConfigSharedPrefs
            // Read before state.secondary is overwritten, so the hash comparison below still sees
            // the previously stored config.
            val oldConfig = state.secondary as ConfigHashHolder
            ConfigResult.trace()

            val receivedConfig: ConfigHashHolder = initResult.config

            val missingTasks = ArrayList<TaskItemConfig>()
            // A separate list, so special tasks are appended to it while receivedConfig keeps its
            // own task list.
            missingTasks.addAll(receivedConfig.backConfig.tasks)

            // Need to add any "special" tasks that might be missing from the task config.
            v@ for (specialTask in SpecialTasks.taskItemConfigs) {
                if (!missingTasks.isEmpty()) {
                    for (missingTaskConfig in missingTasks) {
                        if (missingTaskConfig.name == specialTask.name) {
                            continue@v
                        }
                    }
                }
                Logger2.info(
                    "BackConfigInitialiser",
                    "${specialTask.name} is not present. Re-adding.",
                )
                missingTasks.add(specialTask)
            }

            // copy keeps ids, hashes and sdkConfig from the received config and replaces only the
            // task list inside backConfig.
            val newConfig: ConfigHashHolder =
                receivedConfig.copy(
                    backConfig =
                    ConfigNode(
                        receivedConfig.backConfig.taskConfig,
                        missingTasks,
                        receivedConfig.backConfig.useTelephonyCallState,
                    ),
                )

            Logger2.verbose()

            // Store the updated config.
            val serviceLocator = state.primary as ServiceLocator
            val repository = serviceLocator.configRepository()
            val configObject: JSONObject =
                ConfigMapper.toJson(repository.configMapper as ConfigMapper, newConfig.sdkConfig)
            val backConfigMapper = repository.backConfigMapper as BackConfigMapper
            val backConfig = newConfig.backConfig
            val taskConfigMapper = backConfigMapper.taskConfigMapper as ConfigSharedPrefs
            val taskConfig = backConfig.taskConfig
            // If mapping the cross-task delays throws, the exception is logged and the value from
            // w_2.r is stored as task_config instead.
            val taskConfigJson: JSONObject =
                try {
                    val json = JSONObject()
                    val delays =
                        taskConfig.crossTaskDelays.map {
                            (taskConfigMapper.primary as CrossTaskDelayMapper).toJson(it)
                        }
                    val array = JSONArray()
                    for (delay in delays) {
                        array.put(delay)
                    }
                    json.put("cross_task_delays", array)
                    json
                } catch (e: Exception) {
                    Logger2.warn("TaskConfigMapper", e)
                    w_2.r(taskConfigMapper.secondary as ErrorReporter)
                }
            configObject.put("task_config", taskConfigJson)

            val taskItemMapper = backConfigMapper.taskItemMapper as TriggerRegistry
            // A JSONException on any task replaces the whole array with an empty one rather than
            // storing a partial list.
            val tasksJson: JSONArray =
                try {
                    val array = JSONArray()
                    for (taskItem in backConfig.tasks) {
                        array.put(taskItemMapper.taskItemToJson(taskItem))
                    }
                    array
                } catch (e: JSONException) {
                    Logger2.warn("TaskItemConfigMapper", e)
                    taskItemMapper.serviceLocator.errorReporter()
                    JSONArray()
                }
            configObject.put("tasks", tasksJson)
            configObject.put("use_telephony_call_state", backConfig.useTelephonyCallState)

            // The stored shape is content holding lastModifiedAt, metaId, config_id, config_hash,
            // cohort_id and config, saved under the key sdk_config_json-back.
            val contentJson = JSONObject()
            contentJson.put("lastModifiedAt", newConfig.lastModifiedAt)
            contentJson.put("metaId", newConfig.metaId)
            contentJson.put("config_id", newConfig.configId)
            contentJson.put("config_hash", newConfig.configHash)
            contentJson.put("cohort_id", newConfig.cohortId)
            contentJson.put("config", configObject)
            val wrapperJson = JSONObject()
            wrapperJson.put("content", contentJson)
            val storedJson = wrapperJson.toString()
            if (storedJson.isNotEmpty()) {
                Logger2.info("ConfigRepositoryImpl", "Store config")
                // The in-memory config is swapped here, so scheduleTasks later reads newConfig,
                // including any re-added special tasks.
                state.secondary = newConfig
                serviceLocator.preferences().putString("sdk_config_json-back", storedJson)
            }

            // An empty hash never counts as unchanged, so configs without a hash always go on to
            // feature refresh and scheduling.
            if (receivedConfig.configHash.isNotEmpty() && receivedConfig.configHash == oldConfig.configHash) {
                Logger2.info(
                    "BackConfigInitialiser",
                    "No change to config. Ignoring.",
                )

                // The received config has the same hash as the stored one, so tasks are not rescheduled.
                return
            }
            Logger2.info(
                "BackConfigInitialiser",
                "Received newer config. Updating local config and tasks.",
            )

            // The last-update timestamp moves only for configs that carry a hash.
            if (newConfig.configHash.isNotEmpty()) {
                updateLastConfigTime()
            }

            (featureManager as FeatureManager).handleRefresh(newConfig)

            scheduleTasks()

            // The priority list is saved last, after tasks and triggers are set up.
            val priorityList: String =
                newConfig.sdkConfig.priorityConfig.priorityList
            ConfigResult.savePreference(
                (preferencesSource as ListenerAdapter).getPreferences(),
                "sdkPriorityList",
                priorityList,
            )
        } else if (initResult is ConfigFailure) {
            Logger2.verbose()
            val exception = initResult.exception
            Logger2.error("BackConfigInitialiser", "Unable to initialise config", exception)
            ErrorReporter.logException("Unable to initialise config: $configJson", exception)
        }
    }

    /**
     * Writes the current wall-clock time in milliseconds under the key back in the ServiceLocator
     * preferences.
     */
    fun updateLastConfigTime() {
        Logger2.info("BackConfigInitialiser", "updating last config update time.")
        val currentTimeMillis: Long = System.currentTimeMillis()
        ((configState as ConfigSharedPrefs).primary as ServiceLocator)
            .preferences()
            .putLong("back", currentTimeMillis)
    }

    /**
     * Works in three steps: it maps the stored task configs to ScheduledTask and reconciles them
     * with persisted tasks under the scheduler lock, then resets the trigger registry and
     * registers start and stop triggers for every task, then registers triggers for each
     * cross-task delay.
     */
    fun scheduleTasks() {
        val taskItemConfigList: List<TaskItemConfig> =
            ((configState as ConfigSharedPrefs).secondary as ConfigHashHolder).backConfig.tasks

        val scheduledTasksList: MutableList<ScheduledTask> = ArrayList()

        for (taskItemConfig in taskItemConfigList) {
            val scheduledTask: ScheduledTask =
                (taskMapper as ConfigEndpoints).toScheduledTask(taskItemConfig)

            scheduledTasksList.add(scheduledTask)
        }

        val scheduler = taskScheduler as TaskScheduler
        Logger2.info(
            "TaskScheduler",
            "schedulePreConfiguredTasks() called with ${scheduledTasksList.size} tasks",
        )
        // Loading, reconciling and scheduling all happen under one hold of the scheduler lock.
        synchronized(scheduler.lock) {
            val existingTasks = scheduler.taskRepository.loadTasks()
            scheduler.reconcileTasks(scheduledTasksList, existingTasks)
            Logger2.info("TaskScheduler", "Schedule pre configured tasks - start")
            for (task in scheduledTasksList) {
                Logger2.info("TaskScheduler", "${task.summary()} Checking if present")
                val existingTask: ScheduledTask? =
                    existingTasks.firstOrNull { it.name == task.name }
                // An existing task is merged with its stored copy and rescheduled unless it is
                // manual; a new task is scheduled only if it is not manual; a new manual task is
                // only logged.
                if (existingTask != null) {
                    Logger2.info("TaskScheduler", "${task.summary()} Update existing pre-configured task")
                    val updatedTask = scheduler.mergeTask(task, existingTask)
                    if (!task.schedule.manualExecution) {
                        TaskScheduler.scheduleTask(
                            scheduler,
                            updatedTask,
                            true,
                            ScheduleReason.SCHEDULE_PRECONFIGURED_TASK_TRIGGER,
                            2,
                        )
                    }
                } else if (!task.schedule.manualExecution) {
                    scheduler.scheduleNewTask(task)
                } else {
                    Logger2.info("TaskScheduler", "${task.summary()} Ignoring manual execution task")
                }
            }
            Logger2.info("TaskScheduler", "Schedule pre configured tasks - end")
        }

        (triggerRegistry as TriggerRegistry).reset()
        val registry: TriggerRegistry = triggerRegistry as TriggerRegistry

        Logger2.info("TriggerRegistry", "initialise() called")

        // Tasks are read again through the registry's own ServiceLocator and mapped with its
        // taskMapper, separately from the list built above.
        val configHashHolder: ConfigHashHolder =
            (
                registry.serviceLocator.configState()
                    .secondary as ConfigHashHolder
            )
        val scheduledTasks: MutableList<ScheduledTask> =
            ArrayList()

        for (task in configHashHolder.backConfig.tasks) {
            val scheduledTask: ScheduledTask =
                registry.serviceLocator.taskMapper().toScheduledTask(task)
            scheduledTasks.add(scheduledTask)
        }

        Logger2.info("TriggerRegistry", "registerAllTaskTriggers")

        // Start and stop triggers for all tasks are registered under one hold of the registry
        // lock.
        synchronized(registry.lock()) {
            for (task2 in scheduledTasks) {
                TriggerRegistry.registerTriggers(registry, task2.startTriggers)
                TriggerRegistry.registerTriggers(registry, task2.stopTriggers)
            }
        }

        Logger2.info("TriggerRegistry", "registerAllTaskConfigTriggers called")

        val configHashHolder2: ConfigHashHolder =
            (
                registry.serviceLocator.configState()
                    .secondary as ConfigHashHolder
            )
        val taskConfig =
            configHashHolder2.backConfig.taskConfig

        synchronized(registry.lock()) {
            Logger2.info("TriggerRegistry", "Initialise task config")
            Logger2.info("TriggerRegistry", "${taskConfig.crossTaskDelays.size} cross task delays found")
            // The factory turns each delay's trigger types into triggers that are then registered;
            // an empty delay list registers nothing.
            for (item in taskConfig.crossTaskDelays) {
                val list =
                    registry.serviceLocator.triggerFactory().createTriggers(item.triggerTypes)
                Logger2.info(
                    "TriggerRegistry",
                    "Register ${list.size} triggers for cross task delays",
                )
                TriggerRegistry.registerTriggers(registry, list)
            }
        }
    }
}
