package Je

import java.util.regex.Pattern

/**
 * The token patterns of an HTTP cookie date. Each captures its field in group 1 (the time in
 * groups 1 to 3). The month names sit four characters apart, starting at index 5, so a name's
 * index divided by 4 is its one-based month.
 */
object CookiePatterns {
    @JvmField
    val YEAR_PATTERN: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")

    @JvmField
    val MONTH_PATTERN: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")

    @JvmField
    val DAY_OF_MONTH_PATTERN: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")

    @JvmField
    val TIME_PATTERN: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
}
