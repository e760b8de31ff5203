/*
 * Two-argument suspend lambda that can stop playback and can report the saved state of the
 * playable. It reads the presenter's current playable and whether it is saved. It then stops
 * playback when finishPlayback is set. When a playable existed and notifyListeners is set, it
 * launches a PositionCaptureCoroutine on the main context.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import app.media2.Playable;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdsStartContinuation
	extends SuspendLambda
	implements Function2<Object, Object, Object> {
	/**
	 * Set by create to the receiving coroutine scope; invokeSuspend casts it to CoroutineScope to
	 * launch the child coroutine.
	 */
	public Object scope;
	public final RadioPresenter adsManager;
	public final boolean finishPlayback;
	public final boolean notifyListeners;

	public AdsStartContinuation(RadioPresenter adsManager, boolean finishPlayback, boolean notifyListeners, Continuation continuation) {
		super(2, continuation);
		this.adsManager = adsManager;
		this.finishPlayback = finishPlayback;
		this.notifyListeners = notifyListeners;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		final AdsStartContinuation adsStartContinuation = new AdsStartContinuation(adsManager, finishPlayback, notifyListeners, continuation);
		adsStartContinuation.scope = obj;
		return adsStartContinuation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Builds a fresh copy bound to the given scope and runs it once with Unit as the resume
		// value.
		return ((AdsStartContinuation) (create(obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons;
		coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		final CoroutineScope coroutineScope = (CoroutineScope) scope;
		final RadioPresenter adsManager = this.adsManager;
		// The playable and its saved flag are read before stopPlayback runs, so they describe the
		// playable as it was before the stop.
		final Playable adPlayable = adsManager.currentPlayable;
		final boolean state = adPlayable != null;
		final boolean saved = adsManager.isSaved(adPlayable);
		if (finishPlayback)
			adsManager.stopPlayback();
		// Both conditions are needed. With no current playable, or with notifyListeners false,
		// nothing is launched and the body returns without suspending.
		if (state && notifyListeners)
			BuildersKt.launch(coroutineScope, CoroutineContexts.mainContext, CoroutineStart.DEFAULT, new PositionCaptureCoroutine(null, adsManager, saved));
		return Unit.INSTANCE;
	}
}
