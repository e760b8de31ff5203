package reactive

import io.reactivex.Flowable

/** The defaults of the event streams. */
object StreamDefaults {
    /** The number of items a stream buffers ahead. */
    @JvmStatic
    val bufferSize: Int
        get() = Flowable.bufferSize()
}
