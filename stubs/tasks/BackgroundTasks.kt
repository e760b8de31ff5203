// Compile-time stand-in for the owner that app/lambdas/WorldFragmentLambda.kt's kind 1 (an RxJava
// operator chain) captures. The app never constructs that kind: nothing here runs.
package tasks

/** Stand-in; see the top of this file. */
class BackgroundTasks
