/*
 * Search list entry that offers more results for a single content type. Value equality and hashing
 * rest only on that type.
 */
package app.search2;

public final class ShowMoreResults
implements SearchListItem {
    public final int contentType;

    public ShowMoreResults(int contentType) {
        this.contentType = contentType;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof is enough because the class is final, so no subclass can break symmetry.
        if (!(object instanceof ShowMoreResults)) {
            return false;
        }
        object = (ShowMoreResults)object;
        if (this.contentType != ((ShowMoreResults)object).contentType) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the same single field that equals compares.
        return Integer.hashCode(this.contentType);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder()
                .append("ShowMoreResults(contentType=");
        return stringBuilder.append(this.contentType).append(")").toString();
    }
}
