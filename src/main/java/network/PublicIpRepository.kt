package network

import app.diag.KeyValueRepository

/**
 * Keeps the device's last public ip addresses in [keyValueRepository], under "last_public_ips"
 * as a JSON object of entries that carry their "time".
 */
class PublicIpRepository(@JvmField val keyValueRepository: KeyValueRepository)
