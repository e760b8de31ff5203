package platform

/** Tells whether the app holds a permission; null when it can't tell. */
interface PermissionChecker {
    fun hasPermission(permission: String): Boolean?
}
