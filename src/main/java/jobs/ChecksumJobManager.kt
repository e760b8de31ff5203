package jobs

/** Computes a checksum job's result. */
fun interface ChecksumJobManager {
    fun compute(): Any?
}
