package app.util3

/** Text checks, [text.StringUtils]. */
typealias StringUtils = text.StringUtils
