package app.logging

import app.logging.handler.NamedHandler
import com.criteo.publisher.logging.LogMessage

/** Logs for one class: each message goes to every handler, tagged with the class's simple name. */
class ClassLogger(owner: Class<*>, private val handlers: List<NamedHandler>) {
    private val tag: String = owner.simpleName

    fun log(message: LogMessage) {
        for (named in handlers) {
            named.handler.log(tag, message)
        }
    }
}
