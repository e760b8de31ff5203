package parser

/**
 * Reads name and value pairs out of a page by [pattern], whose first group is the name and second
 * the value (e.g. a form's hidden fields); a null pattern reads none.
 */
class PlayerConfigParser(pattern: String?) {
    private val regex = pattern?.let { Regex(it) }

    fun parse(page: String): Map<String, String> =
        regex?.findAll(page)?.associate { it.groupValues[1] to it.groupValues.getOrElse(2) { "" } }.orEmpty()
}
