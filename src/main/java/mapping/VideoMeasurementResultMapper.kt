package mapping

/** Turns a video job's results into the columns they are stored in; the job keeps one. */
class VideoMeasurementResultMapper
