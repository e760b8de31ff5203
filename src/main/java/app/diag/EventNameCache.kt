package app.diag

/**
 * The event names already found valid, so that CompatUtils' identifier check runs its pattern once
 * a name. Guarded by its own monitor.
 */
object EventNameCache {
    @JvmField
    val validatedIdentifiers = HashSet<String>()
}
