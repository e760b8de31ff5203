package app.diag

import org.json.JSONObject

/** The assistant's results for one entity. */
class AssistantPayload(val assistantResults: List<Result>, val assistantEntityId: String?) {
    /** One result, which turns itself into JSON. */
    interface Result {
        fun toJson(): JSONObject
    }
}
