// Stand-in for the password toggle end icon of Material's text fields, whose class is not public.
package textfield;

import android.widget.EditText;

/** A text field's password toggle: masks or shows [editText] and is told so. */
public class PasswordInput {
    /** The field it toggles, or null before it is attached. */
    public EditText editText;

    /** Called after the masking was toggled. */
    public void onToggled() {}
}
