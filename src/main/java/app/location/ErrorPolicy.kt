package app.location

/**
 * What the location scope's exception handler asks about a failure: [checker] tells whether a
 * failed Play services call may be retried.
 */
class ErrorPolicy {
    val checker: Any? by lazy { LazyServiceFactory.exceptionFilter() }
}
