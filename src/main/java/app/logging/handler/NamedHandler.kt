package app.logging.handler

import com.criteo.publisher.t_2

/** A log handler under the name it is known by (e.g. "ConsoleHandler"). */
class NamedHandler(val name: String, val handler: t_2)
