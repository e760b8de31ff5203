package androidx.work

/** WorkManager's [Configuration] under the short name its callers use. */
typealias a_2 = Configuration
