// Compile-time stand-ins for the network-diagnostics SDK's receiver kinds (`J6_2`), receiver base
// (`L5_2`), screen and Wi-Fi scan receiver (`y0_2`), its listener types (`h2_2`, `m7_2`,
// `n7_2`) and registries (`x0_2`), its analytics logger (`U2_2`) and its report header
// (`k_2`), under the names app/media3/MediaUtils.kt uses; the app never constructs MediaUtils
// and nothing calls its createReceiver: nothing here runs.
package app.diag

import android.os.Bundle

/** Stand-in for the receiver kinds. */
enum class J6_2 {
    BATTERY_STATE,
    CALL_STATE,
    DEVICE_SHUTDOWN,
    POWER_STATE,
    RADIO_STATE,
    SCREEN_STATE,
    WIFI_SCAN,
}

/** Stand-in for the SDK's receiver base. */
abstract class L5_2 {
    init {
        unreachable()
    }
}

/** Stand-in for the screen-state (0) and Wi-Fi scan (1) receiver. */
class y0_2(kind: Int) : L5_2()

/** Stand-in for a listener type. */
class h2_2 private constructor()

/** Stand-in for a listener type. */
class m7_2 private constructor()

/** Stand-in for a listener type. */
class n7_2 private constructor()

/** Stand-in for a listener registry. */
interface x0_2 {
    fun u(listener: h2_2)

    fun w(listener: h2_2)
}

/** Stand-in for the analytics event logger. */
interface U2_2 {
    fun x(bundle: Bundle?)
}

/** Stand-in for the report header. */
class k_2 private constructor() {
    val f: Any? get() = unreachable()
    val g: Any? get() = unreachable()
    val h: Any? get() = unreachable()
    val i: Any? get() = unreachable()
    val j: Any? get() = unreachable()
    val k: Any? get() = unreachable()
    val l: Any? get() = unreachable()
    val m_2: Any? get() = unreachable()
    val n: Any? get() = unreachable()
    val o: Any? get() = unreachable()
    val p: Any? get() = unreachable()
    val q: Any? get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("diagnostics SDK internal: not reachable from the app")
