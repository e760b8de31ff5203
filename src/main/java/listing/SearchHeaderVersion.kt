package listing

/**
 * The layouts of the search screen's header.
 */
enum class SearchHeaderVersion {
    /** The default header, without the app icon. */
    AlternativeWithoutIcon
}
