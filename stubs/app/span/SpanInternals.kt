// Compile-time stand-ins for emoji2's span marking (watcher, flags, span and spannable holder) that
// billing/DataReasonCodes.kt's markSpan case (never constructed by the app) copies. Nothing here
// runs.
package app.span

import android.text.Spannable

interface SpanWatcher {
    fun markSpan(sequence: CharSequence, start: Int, end: Int, flags: SpanFlags): Boolean

    fun getSpans(): Any?
}

class SpanFlags {
    val mask: Int
        get() = throw UnsupportedOperationException("not reachable from the app")
}

class SpanWrapper(val flags: SpanFlags)

class SpannableHolder(val spannable: Spannable) {
    fun setSpan(span: Any, start: Int, end: Int, flags: Int) {
        throw UnsupportedOperationException("not reachable from the app")
    }
}
