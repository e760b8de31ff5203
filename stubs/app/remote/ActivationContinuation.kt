// Stand-in for Firebase Remote Config (not served here): the end of an activation.
package app.remote

import app.threading.ConfigContainer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Whether [loader]'s activation stored the config. */
class ActivationContinuation(private val loader: ConfigController) : Continuation<ConfigContainer, Boolean> {
    override fun then(task: Task<ConfigContainer>): Boolean = task.isSuccessful
}
