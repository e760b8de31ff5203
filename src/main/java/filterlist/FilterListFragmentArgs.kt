package filterlist

data class FilterListFragmentArgs(
    val argGenreId: String?,
    val argCountryId: String?,
    val argName: String
) {
    /**
     * Null ids print as "null"; the label differs from this class name.
     */
    override fun toString(): String =
        "WorldPlayablesFilterListFragmentArgs(" +
            "argGenreId=" + argGenreId +
            ", argCountryId=" + argCountryId +
            ", argName=" + argName +
            ")"
}
