/*
 * Wraps one UpdateReceiver intent as a suspend job taking a CoroutineScope.
 */
package app.location

import android.content.Context
import android.content.Intent
import de.geo.truth.components.receiver.UpdateReceiver
import kotlinx.coroutines.CoroutineScope

class UpdateReceiverJob(
    private val receiver: UpdateReceiver,
    private val intent: Intent,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is unused; each run builds a fresh StreamController with a null second
        // argument.
        receiver.handleIntent(intent, StreamController(context, null))
    }
}
