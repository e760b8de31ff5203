package diagnostics

import android.telephony.ServiceState
import java.util.regex.Pattern

/**
 * Reads values that the platform's [ServiceState] holds in hidden fields from its text: a pattern
 * picks the value, which the text gives as a number or as the platform's name for it (the NR
 * state as NONE, RESTRICTED, NOT_RESTRICTED or CONNECTED; the NR frequency range as UNKNOWN, LOW,
 * MID, HIGH or MMWAVE).
 */
class ServiceStateReader {

    /** The value that [serviceState]'s text holds under the config's pattern [stateKey], or null. */
    fun getStateValue(serviceState: ServiceState?, stateKey: String): Int? {
        if (serviceState == null) {
            return null
        }
        return findValue(serviceState.toString(), stateKey)
    }

    companion object {
        /** The NR state of a network registration, as its text prints it. */
        const val STATE_PATTERN = "(?<=nrState=)(.*?)(?=\\W)"

        /** The NR frequency range of the service state, as its text prints it. */
        const val MODE_PATTERN = "(?<=mNrFrequencyRange=)(.*?)(?=\\W)"

        /** The platform's values of the names that the text prints. */
        private val NAMED_VALUES = mapOf(
            "NONE" to 0, "RESTRICTED" to 1, "NOT_RESTRICTED" to 2, "CONNECTED" to 3,
            "UNKNOWN" to 0, "LOW" to 1, "MID" to 2, "HIGH" to 3, "MMWAVE" to 4,
        )

        /** The first match of [pattern] in [text] as a value, or null when none or not a value. */
        @JvmStatic
        fun findValue(text: String, pattern: String): Int? {
            val matcher = Pattern.compile(pattern).matcher(text)
            if (!matcher.find()) {
                return null
            }
            val value = matcher.group().trim()
            return value.toIntOrNull() ?: NAMED_VALUES[value]
        }
    }
}
