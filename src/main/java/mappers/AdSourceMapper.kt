package mappers

import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * Maps a value of a waterfall to the Maybe that [action] gives for it (kind 5: a network's
 * nickname to the load of its native ad).
 */
class AdSourceMapper(val kind: Int, val action: (Any?) -> Any?) : Function<Any?, MaybeSource<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): MaybeSource<Any?> = action(value) as MaybeSource<Any?>
}
