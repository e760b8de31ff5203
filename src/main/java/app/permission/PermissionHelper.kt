package app.permission

/** AndroidX's permission checks. */
typealias PermissionHelper = androidx.core.content.ContextCompat
