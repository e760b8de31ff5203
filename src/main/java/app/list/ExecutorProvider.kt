/*
 * Holds three factory lambdas; each call returns billingModule, analyticsManager or a new Clock.
 */
package app.list

import app.content.Clock

internal object ExecutorProvider {
    val FIRST = {
        com.google.common.util.concurrent.c_2.j().billingModule
    }
    val SECOND = {
        com.google.common.util.concurrent.c_2.j().analyticsManager
    }
    val THIRD = { Clock() }
}
