/*
 * Holds a weak-keyed map, whose entries go once their keys are collected, plus a lock object.
 */
package app.view.support

import app.executors.RunOnUiThreadExecutor
import java.util.WeakHashMap

class ViewStateCache(
    val runOnUiThreadExecutor: RunOnUiThreadExecutor,
    val deviceUtil: TriggerRegistry
) {
    val viewCache = WeakHashMap<Any, Any>()
    val lock = Any()
}
