// Stand-in for Firebase Crashlytics' breadcrumb handler (Crashlytics is not served here).
package app.cast

/**
 * Takes analytics events as breadcrumbs into [a], the crash reporter's core.
 */
class AnalyticsBridge(@JvmField val a: CrashCore)

/**
 * The crash reporter's core: started at [d] (ms since the epoch), recording through [g].
 */
class CrashCore(@JvmField val d: Long, @JvmField val g: CrashReportingController)
