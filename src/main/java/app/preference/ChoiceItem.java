/*
 * Holds one entry's label, stored value and icon reference for ChoiceListAdapter.
 */
package app.preference;

public final class ChoiceItem {
    public CharSequence iconName;
    public CharSequence value;
    public CharSequence label;
}
