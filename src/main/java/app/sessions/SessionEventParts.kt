package app.sessions

/** The data of the session that a [SessionEvent] tells of. */
class TaskBuilder

/** The application that a [SessionEvent] comes from. */
class ApplicationInfo

/** The kinds of [SessionEvent]: a session started. */
enum class GoogleConsentManager {
    SESSION_START
}
