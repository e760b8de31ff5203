package app.playback;

import ke.w0_2;

/*  CoroutineContexts - Dispatchers used by the playback coroutines
 */
public abstract class CoroutineContexts {

	public static final re.d_2 ioContext;

	public static final w0_2 mainContext;

	public static final w0_2 mainDispatcher;

	static {
		re.e_2 defaultScheduler = ke.P_2.a;
		mainDispatcher = pe.n_2.a;
		ioContext = ke.P_2.b;
		// mainContext is the same object as mainDispatcher, so launches on either one run on a
		// single dispatcher.
		mainContext = mainDispatcher;
	}
}
