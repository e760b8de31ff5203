package capping

/**
 * The ad counts of the latest sessions, for capping ads by day and by week: a ring buffer of one
 * slot per session ([history]), the open slot ([currentIndex], -1 before the first session), the
 * count of the open session ([currentCount]) and the number of sessions so far ([totalCount]).
 */
object WeekAndDayCappingHelper {
    @JvmField
    var currentIndex: Int = -1

    @JvmField
    val history = IntArray(7)

    @JvmField
    var currentCount: Int = 0

    @JvmField
    var totalCount: Long = 0L
}
