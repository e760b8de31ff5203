package Oa

/** Shortens a stack trace that is too long. */
interface a_2 {
    fun r(stackTraceElements: Array<StackTraceElement>): Array<StackTraceElement>
}
