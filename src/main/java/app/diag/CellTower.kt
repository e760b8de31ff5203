package app.diag

import org.json.JSONObject

/**
 * The serving cell of a connection: its network generation, operator codes, area and cell ids,
 * bandwidth and radio channel number. Absent values are null and left out of [toJson].
 */
data class CellTower(
    val generation: NetworkGeneration,
    val mcc: String?,
    val mnc: String?,
    val lac: Int?,
    val pci: Int?,
    val cid: Long?,
    val bandwidth: Int?,
    val rfcn: Int?,
) {
    /** The keys that MetricsMapper reads back. */
    fun toJson(): JSONObject = JSONObject().apply {
        put("cell_tower_network_generation", generation.name)
        mcc?.let { put("cell_tower_mcc", it) }
        mnc?.let { put("cell_tower_mnc", it) }
        lac?.let { put("cell_tower_lac", it) }
        pci?.let { put("cell_tower_pci", it) }
        cid?.let { put("cell_tower_cid", it) }
        bandwidth?.let { put("cell_tower_bandwidth", it) }
        rfcn?.let { put("cell_tower_rfcn", it) }
    }
}
