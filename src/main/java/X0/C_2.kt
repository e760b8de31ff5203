package X0

import java.io.IOException

/**
 * Told of a media source's load events (started [v], completed [s], canceled [u], failed [p],
 * upstream discarded [f], downstream format changed [m]) and of its DRM session's events (keys
 * loaded [d], session released [y], keys restored [t], keys removed [g], session acquired [j],
 * session manager error [o]); each for a window index and, if any, a media period.
 */
interface C_2 {
    fun d(trackIndex: Int, mediaPeriodId: y_2?)

    fun f(trackIndex: Int, mediaPeriodId: y_2?, str: U0.g_2)

    fun g(trackIndex: Int, mediaPeriodId: y_2?)

    fun j(trackIndex: Int, mediaPeriodId: y_2?, i: Int)

    fun m(trackIndex: Int, mediaPeriodId: y_2?, str: U0.g_2)

    fun o(i: Int, mediaPeriod: y_2?, e: Exception)

    fun p(i: Int, mediaPeriodId: y_2?, q_: q_2?, str: U0.g_2, iOException: IOException, z: Boolean)

    fun s(i: Int, mediaPeriodId: y_2?, q_: q_2?, str: U0.g_2)

    fun t(trackIndex: Int, mediaPeriodId: y_2?)

    fun u(trackIndex: Int, mediaPeriodId: y_2?, q_: q_2?, str: U0.g_2)

    fun v(trackIndex: Int, mediaPeriodId: y_2?, q_: q_2?, str: U0.g_2)

    fun y(i: Int, mediaPeriodId: y_2?)
}
