// Compile-time stand-ins for the init scheduler, its client, task and config that
// app/location/ListenerAdapter.kt's scheduleInit uses (it wraps a client in a task and hands it
// to the scheduler it holds). Nothing in the app calls scheduleInit: nothing here runs.
package app.init

import app.sdkinit.InitRequest

/** Stand-in for the client told about an init request. */
interface Client

/** Stand-in for the task that runs [request] for [client] with [config]. */
class InitTask(request: InitRequest, client: Client, config: InitConfig) : Client {
    init {
        unreachable()
    }
}

/** Stand-in for the scheduler that runs the init task handed to it as [client]. */
interface InitScheduler {
    fun scheduleInit(request: InitRequest, client: Client)
}

/** Stand-in for the init config. */
class InitConfig private constructor() {
    companion object {
        @JvmStatic
        fun b(): InitConfig = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("init scheduler internal: not reachable from the app")
