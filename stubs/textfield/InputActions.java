// Stand-in for an end icon of Material's text fields, whose class is not public.
package textfield;

/** A text field's end icon action. */
public class InputActions {
    /** Puts the field back as it was before the icon acted. */
    public void reset() {}
}
