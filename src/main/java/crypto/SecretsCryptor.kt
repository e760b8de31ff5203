package crypto

import java.nio.charset.Charset
import sdk.CrashReporter

/**
 * The network-diagnostics SDK's settings for its secrets: the [charset] of their text and the
 * [crashReporter] that failures go to. The cipher itself is [app.ads.mraid.CacheConfig].
 */
class SecretsCryptor(
    @JvmField val charset: Charset = Charsets.UTF_8,
    @JvmField var crashReporter: CrashReporter? = null,
)
