/*
 * Registers and unregisters receivers with the app-wide LocalBroadcastManager. It sends an action
 * by wrapping it in an Intent, passing that to a SearchResultsAction and running the action on a
 * new thread. A receiver registered through register or registerActions is removed only by passing
 * the same instance to unregister.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.callbacks.SearchResultsAction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.AppLog

object BroadcastHelper {
    const val NO_FLAGS = 0

    @JvmStatic
    fun registerActions(context: Context, receiver: BroadcastReceiver, vararg actions: String) {
        // With no actions, the receiver is not registered at all, rather than being registered
        // with a filter that matches nothing.
        if (actions.isEmpty()) {
            return
        }
        val filter = IntentFilter()
        for (action in actions) {

            filter.addAction(action)
        }
        // The application context selects the one process-wide manager, so registrations made from
        // different screens share it and unregister can find them.
        LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(receiver, filter)
    }

    /** The same as [registerActions], with the actions in an array. */
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, actions: Array<String>) =
        registerActions(context, receiver, *actions)

    @JvmStatic
    fun sendAction(context: Context, action: String?) {
        val intent = Intent(action)
        // This guard covers building the action and starting the thread; errors thrown later
        // inside the thread's run are not caught here.
        try {
            val searchResultsAction = SearchResultsAction(16, context, intent)
            Thread { searchResultsAction() }.start()
        } catch (throwable: Throwable) {
            val tree = AppLog.tree
            tree.tag("a")
            tree.error(throwable, "Unexpected error while sending event")
        }
    }

    /** Sends [action], as [sendAction] does. */
    @JvmStatic
    fun send(context: Context, action: String?) = sendAction(context, action)

    @JvmStatic
    fun unregister(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context.applicationContext).unregisterReceiver(receiver)
    }
}
