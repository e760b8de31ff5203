package app.scheduler

/** The queue that a [ScheduledTask] runs on: OkHttp's task queue, under the name the code uses. */
typealias PodcastRepositoryHolder = okhttp3.internal.concurrent.TaskQueue
