package app.diag

/** The results of an upload speed test; the nullable ones are left out of its map when absent. */
data class UploadStats(
    val tts: Long,
    val speed: Long,
    val speedTrimmed: Long,
    val size: Long,
    val time: Long?,
    val fileSizes: String?,
    val times: String?,
    val ip: String?,
    val host: String?,
    val threads: Int,
    val cdn: String?,
    val unreliable: Boolean,
    val events: String?,
    val monitorType: Int,
    val speedBuff: Long,
    val speedTrimmedBuff: Long
)
