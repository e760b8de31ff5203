package status

/** Status codes of a service answer. */
object StatusCodes {
    /** 0 is success. */
    @JvmStatic
    fun isSuccess(statusCode: Int): Boolean = statusCode == 0
}
