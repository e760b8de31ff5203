package records

/** The device's last public IP addresses. */
data class PublicIpInfo(
    @JvmField val lastIp: String? = null,
    @JvmField val lastIpTimestamp: Long? = null,
    @JvmField val lastIps: String? = null,
)
