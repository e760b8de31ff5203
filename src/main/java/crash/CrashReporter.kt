package crash

/** Crash-report breadcrumbs and keys of the media service: Firebase Crashlytics. */
typealias CrashReporter = com.google.firebase.crashlytics.FirebaseCrashlytics
