package preferences

/** A preference screen's controller that a posted run brings up to date. */
interface PreferenceController {
    fun update()
}
