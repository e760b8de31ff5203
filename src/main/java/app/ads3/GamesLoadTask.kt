package app.ads3

import kotlinx.coroutines.CoroutineScope

/**
 * Touches the games repository off the main thread, so that it exists before the first screen asks
 * for it.
 */
class GamesLoadTask(private val app: RadioApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.gamesRepository
    }
}
