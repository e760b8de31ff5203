// Stand-in for the clear-text end icon of Material's text fields, whose class is not public.
package textfield;

import android.widget.EditText;

/** A text field's clear button: clears [editText] and is told so. */
public class ClearableInput {
    /** The field it clears, or null before it is attached. */
    public EditText editText;

    /** Called after the text was cleared. */
    public void onTextCleared() {}
}
