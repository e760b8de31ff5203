package app.analytics2;

/**
 * Play source of a home tab, labelled by the tab's title. Value type: equality and hash code
 * depend only on the title.
 */
public final class HomeTab implements PlaySource {
    public final String title;

    public HomeTab(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeTab)) {
            return false;
        }
        return this.title.equals(((HomeTab) obj).title);
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeTab(title=" + this.title + ")";
    }
}
