package app.datasource

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId

/** The names ContentProviderDatabaseDataSource uses for MediaLoadData's fields. */
val MediaLoadData.startTimeMs: Long get() = mediaStartTimeMs
val MediaLoadData.endTimeMs: Long get() = mediaEndTimeMs
val MediaLoadData.format: Format? get() = trackFormat
val MediaLoadData.selectionReason: Int get() = trackSelectionReason
val MediaLoadData.selectionData: Any? get() = trackSelectionData

/** This period id with [periodUid] in place of its own. */
fun MediaPeriodId.withPeriodUid(periodUid: Any): MediaPeriodId = copyWithPeriodUid(periodUid)
