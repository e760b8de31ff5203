/*
 * Reacts to regained audio focus: it consumes the helper's active flag, marks the presenter as
 * loading and launches StartPlaybackAction on the main context with that flag. When playback had
 * been active and there is a current playable, it also subscribes the presenter to metadata.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.rules.ServiceHelper;
import app.media2.Playable;
import reporting.ErrorReporter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/*  FocusGainedCoroutine - Handles regained audio focus and resumes if playback was active before
 */
public final class FocusGainedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final ServiceHelper source;

	public final RadioPresenter controller;

	public Object scope;

	public FocusGainedCoroutine(ServiceHelper helper, RadioPresenter presenter, Continuation completion) {
		super(2, completion);
		source = helper;
		controller = presenter;
	}

	@Override
	public final Continuation create(Object obj, Continuation dVar) {
		FocusGainedCoroutine coroutine = new FocusGainedCoroutine(source, controller, dVar);
		// The scope is kept so invokeSuspend can launch child work in it.
		coroutine.scope = obj;
		return coroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		FocusGainedCoroutine coroutine = (FocusGainedCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		CoroutineScope scope = (CoroutineScope) this.scope;
		ErrorReporter reporter = ErrorReporter.getInstance();
		ServiceHelper helper = source;
		reporter.log("onFocusGained check wasPlaying=" + helper.active);
		// The flag is read and then cleared, so it is consumed once; a later focus gain sees false
		// unless something sets it again.
		boolean was_playing = helper.active;
		helper.active = false;
		RadioPresenter presenter = controller;
		// loading is set before the launch so the presenter already reports loading while
		// StartPlaybackAction waits for the main dispatcher.
		presenter.loading = true;
		helper.target = null;
		// launch returns immediately, so the metadata check below runs without waiting for
		// playback to start.
		BuildersKt.launch(scope, CoroutineContexts.mainContext, CoroutineStart.DEFAULT, new StartPlaybackAction(null, presenter, was_playing));
		Playable item = presenter.currentPlayable;
		// Both conditions are needed: active true but no current playable skips the subscription.
		if (was_playing && item != null) {
			presenter.subscribeMetadata();
		}
		return Unit.INSTANCE;
	}
}
