package app.ui.callbacks

import app.debug.DebugLog

/** The app's debug log; the same as [DebugLog.instance]. */
fun DebugLog.Companion.getInstance(): DebugLog = DebugLog.instance
