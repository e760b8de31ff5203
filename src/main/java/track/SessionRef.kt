package track

import io.reactivex.ObservableEmitter

/**
 * The emitter of the cast session's stream: the local player's source, then the song titles.
 */
class SessionRef(@JvmField val session: ObservableEmitter<String>)
