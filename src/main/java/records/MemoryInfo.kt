package records

/** The device's free and used storage and memory, in bytes. */
data class MemoryInfo(
    @JvmField val storageFreeBytes: Long? = null,
    @JvmField val storageUsedBytes: Long? = null,
    @JvmField val ramFreeBytes: Long? = null,
    @JvmField val ramUsedBytes: Long? = null,
)
