/*
 * Pushes an ERROR state to the media service view, carrying the playable, replay flag and error
 * reason captured at construction. The body never suspends; it reads the router's card flags and
 * makes one updateView2 call.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.media2.Playable;
import status.ErrorType;
import status.PlayerState;
import com.garlano.ituner.media.service2.MediaService2;

/*  ErrorStateCoroutine - Publishes the error state with the given reason
 */
public final class ErrorStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final RadioPresenter controller;

	public final Playable playable;

	public final boolean replay;

	public final ErrorType errorReason;

	public ErrorStateCoroutine(RadioPresenter presenter, Playable playable, boolean replay, ErrorType errorReason, Continuation completion) {
		super(2, completion);
		controller = presenter;
		this.playable = playable;
		this.replay = replay;
		this.errorReason = errorReason;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new ErrorStateCoroutine(controller, playable, replay, errorReason, completion);
	}

	@Override
	public final Object invoke(Object qq, Object dd) {
		// Builds a fresh instance for the given scope and continuation and runs its body at once,
		// returning Unit because the body never suspends.
		ErrorStateCoroutine coroutine = (ErrorStateCoroutine) create((CoroutineScope) qq, (Continuation) dd);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume value is rethrown here, so no view update happens in that case.
		ResultKt.throwOnFailure(obj);
		RadioPresenter presenter = controller;
		ServiceContext view = presenter.view;
		PlayerState state = PlayerState.ERROR;
		// Card visibility is read from the router when the coroutine runs, not when it was
		// created.
		boolean fullscreen_card = presenter.router.isFullscreenCard();
		// In the next call position and duration are sent as 0, replay fills the queue-flag slot
		// and the trailing flag is false.
		boolean show_card = presenter.router.isCardShown();
		((MediaService2) view).updateView2(state, (long) 0, fullscreen_card, show_card, playable, replay, (long) 0, null, errorReason, false);
		return Unit.INSTANCE;
	}
}
