package app.diag

/**
 * The app states a data usage limit applies in, stored by [code].
 */
enum class AppStatusMode(val code: Int) {
    ANY(0),
    FOREGROUND(1),
    BACKGROUND(2);

    companion object {
        /** The mode stored as [code], or null for a code it doesn't know. */
        @JvmStatic
        fun fromCode(code: Int): AppStatusMode? = values().firstOrNull { it.code == code }
    }
}
