package U4

/**
 * The state of the radios database file found by checkDatabaseSchema; anything but [NO_ERRORS]
 * makes createDaoSession copy the bundled database over it.
 */
enum class DatabaseStatus {
    NO_ERRORS,
    DB_MISSING,
    WRONG_SCHEMA,
    SETTINGS_ERROR,
    OTHER,
}
