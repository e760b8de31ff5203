package Na

/** Keeps the first and last frames of a stack trace, [b] in all; shorter traces stay whole. */
class a_2 : Oa.a_2 {
    @JvmField
    var b = 1024

    override fun r(stackTraceElements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTraceElements.size <= b) {
            return stackTraceElements
        }
        val back = b / 2
        val front = b - back
        return stackTraceElements.copyOfRange(0, front) + stackTraceElements.copyOfRange(stackTraceElements.size - back, stackTraceElements.size)
    }
}
