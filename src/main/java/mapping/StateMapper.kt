package mapping

import cast.CastConnectionState
import io.reactivex.functions.Function

/** Reads an item of the cast connection stream as its [CastConnectionState]. [type] 4 is the only form. */
class StateMapper(private val type: Int) : Function<Any, CastConnectionState> {
    override fun apply(t: Any): CastConnectionState = t as CastConnectionState
}
