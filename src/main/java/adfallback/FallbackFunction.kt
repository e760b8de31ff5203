package adfallback

import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * What a failed Rx source is replaced with; [kind] picks it: 5 is a native ad network's load,
 * whose error gives [fallback] (the waterfall's empty result, so the next network is tried).
 */
class FallbackFunction(val fallback: Any?, val kind: Int) : Function<Throwable, MaybeSource<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): MaybeSource<Any?> = fallback as MaybeSource<Any?>
}
