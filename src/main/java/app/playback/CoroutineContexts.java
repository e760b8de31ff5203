/*
 * Resolves the kotlinx dispatchers once, at class load, and exposes them as static fields shared
 * by the playback coroutines.
 */
package app.playback;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/*  CoroutineContexts - Dispatchers used by the playback coroutines
 */
public abstract class CoroutineContexts {

	public static final CoroutineDispatcher ioContext;

	public static final MainCoroutineDispatcher mainContext;

	public static final MainCoroutineDispatcher mainDispatcher;

	static {
		CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
		mainDispatcher = Dispatchers.getMain();
		ioContext = Dispatchers.getIO();
		// mainContext and mainDispatcher are the same object, so work launched on either runs on
		// the main thread.
		mainContext = mainDispatcher;
	}
}
