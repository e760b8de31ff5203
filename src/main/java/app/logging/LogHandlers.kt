package app.logging

import app.logging.handler.NamedHandler

/** The log handlers that every [ClassLogger] sends to, shared through the SDK's provider. */
class LogHandlers(val handlers: List<NamedHandler>)
