package app.diag

/** The information elements of a Wi-Fi scan result as JSON text; null when none were read. */
data class WifiInformationElementsResult(val informationElements: String?)
