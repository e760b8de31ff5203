package reporting

import java.util.concurrent.ConcurrentHashMap

/** Keeps, per task, the host and IP address its measurement reached. */
class EventReporter {
    @JvmField
    val hosts = ConcurrentHashMap<Long, String>()

    @JvmField
    val ips = ConcurrentHashMap<Long, String>()

    fun setHost(taskId: Long, host: String?) {
        if (host == null) hosts.remove(taskId) else hosts[taskId] = host
    }

    fun setIp(taskId: Long, ip: String?) {
        if (ip == null) ips.remove(taskId) else ips[taskId] = ip
    }
}
