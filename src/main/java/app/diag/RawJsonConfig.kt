package app.diag

/**
 * The configuration as it came, kept as JSON.
 */
data class RawJsonConfig(
    val json: org.json.JSONObject,
)
