package listing

/**
 * The layouts of the main screen's header.
 */
enum class HeaderVersion {
    /** The default header, without the app icon. */
    AlternativeWithoutIcon
}
