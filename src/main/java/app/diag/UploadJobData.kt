/*
 * Pairs an upload endpoint with its job results, comparing, hashing and printing by both fields.
 */
package app.diag

class UploadJobData(
   @JvmField val dataEndpoint: String,
    @JvmField val jobResults: List<Any?>
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is UploadJobData) {
            return false
        }
        val uploadJobData = obj
        if (dataEndpoint != uploadJobData.dataEndpoint) {
            return false
        }
        // List equality compares the elements in order, so two different list instances with equal
        // contents match.
        if (jobResults != uploadJobData.jobResults) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return dataEndpoint.hashCode() * 31 + jobResults.hashCode()
    }

    override fun toString(): String {
        return "UploadJobData(dataEndpoint=$dataEndpoint, jobResults=$jobResults)"
    }
}
