package report

/** The operating system of a crash report's session. */
data class OperatingSystemInfo(
    val platform: Int,
    val version: String,
    val buildVersion: String,
    val jailbroken: Boolean,
)
