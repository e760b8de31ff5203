/*
 * Callable that stores into a shared reference the sort orders parsed from one of the JSON keys
 * pos_1 to pos_4, chosen by index.
 */
package app.suggestions

import app.config.ConfigHelper
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class PositionsLoader(
        val item: Ref.ObjectRef<List<*>?>,
        private val json: JSONObject,
        val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // Indices 0, 1 and 2 read pos_1 to pos_3, and any other index reads pos_4, so both 3 and 7
        // read pos_4.
        when (index) {
            0 -> item.element = ConfigHelper.parseSortOrders(json.getString("pos_1"))
            1 -> item.element =  ConfigHelper.parseSortOrders(json.getString("pos_2"))
            2 -> item.element =  ConfigHelper.parseSortOrders(json.getString("pos_3"))
            else -> item.element = ConfigHelper.parseSortOrders(json.getString("pos_4"))

        }
    }
}
