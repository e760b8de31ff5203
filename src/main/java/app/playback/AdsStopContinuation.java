/*
 * Suspend lambda run when ads stop. When release is set, it resets the presenter's error handler,
 * reports the last song metadata with the flag true, and stops playback. In every case it then
 * clears the increased-volume flag.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

public final class AdsStopContinuation
	extends SuspendLambda
	implements Function2<Object, Object, Object> {
	public final RadioPresenter adsManager;
	public final boolean release;

	/**
	 * The argument order differs from the field order: continuation comes first, and the boolean
	 * sets release.
	 */
	public AdsStopContinuation(Continuation continuation, RadioPresenter radioPresenter, boolean isReleased) {
		super(2, continuation);
		release = isReleased;
		adsManager = radioPresenter;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// The scope argument is ignored because the body never needs a CoroutineScope.
		return new AdsStopContinuation(continuation, adsManager, release);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((AdsStopContinuation) (create(obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons;
		coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		// The reset and the song report run before stopPlayback, so the report sees the metadata
		// from before the stop.
		if (release) {
			final RadioPresenter adsManager = this.adsManager;
			adsManager.errorHandler.reset();
			adsManager.reportSongEvent(adsManager.lastSongMetadata, true);
			adsManager.stopPlayback();
		}
		// This runs whether or not release is set.
		this.adsManager.increasedVolume.set(false);
		return Unit.INSTANCE;
	}
}
