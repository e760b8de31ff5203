// Stand-in for Firebase Crashlytics' settings provider (Crashlytics is not served here).
package app.reports

/** The crash reporter's settings that an uncaught-exception report is made with. */
interface UncaughtHandler
