// Compile-time stand-ins for the providers that app/location/ListenerAdapter.kt's type-0
// constructor builds from its component, one per [kind]. Nothing in the app calls that
// constructor: nothing here runs.
package app.json

import app.context.AppContext

/** Stand-in for the component's view model provider. */
class ViewModelBinder(component: AppContext, kind: Int) {
    init {
        unreachable()
    }
}

/** Stand-in for the component's task provider. */
class TaskBinder(component: AppContext, kind: Int) {
    init {
        unreachable()
    }
}

/** Stand-in for the component's action provider. */
class ActionBinder(component: AppContext, kind: Int) {
    init {
        unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("component internal: not reachable from the app")
