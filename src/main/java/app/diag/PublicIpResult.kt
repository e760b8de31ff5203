package app.diag

/** The device's public IP address as a lookup found it; null when none was found. */
data class PublicIpResult(val publicIp: String?)
