package emitters

/** The emitter of a native ad's load: RxJava's Maybe emitter, under the name the code uses. */
typealias AdEmitter = io.reactivex.MaybeEmitter<Any?>
