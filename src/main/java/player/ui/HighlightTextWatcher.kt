/*
 * Copies each edited text into the bound text view, resizing the text around the first occurrence
 * of any given string with the two size spans; only afterTextChanged does any work.
 */
package player.ui

import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import androidx.appcompat.widget.AppCompatTextView
import widget.ClockBinding

class HighlightTextWatcher(
    val binding: ClockBinding,
    val strings: List<String>,
    val precedingSpan: RelativeSizeSpan,
    val trailingSpan: RelativeSizeSpan
) : TextWatcher {

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        var text: CharSequence? = editable
        val textView: AppCompatTextView = binding.textView

        if (editable != null) {
            // Position of the first occurrence of any of the strings, or -1 when none is found
            val match = editable.findAnyOf(strings, 0, false)
            val index = match?.first ?: -1
            if (index != -1) {
                val spannableString = SpannableString(editable)
                // Only the one character just before the match gets precedingSpan, so a match at
                // index 0 gets none; e.g. "12:30 PM" with ["PM"] finds index 6, and the space at 5
                // takes precedingSpan.
                if (index > 0) spannableString.setSpan(precedingSpan, index - 1, index, 33)
                // trailingSpan runs from the match to the end of the text, not just over the
                // matched string.
                spannableString.setSpan(trailingSpan, index, spannableString.length, 33)
                text = spannableString
            }
        }

        // With a null editable or no match, the text is set without spans.
        textView.setText(text)
    }
}
