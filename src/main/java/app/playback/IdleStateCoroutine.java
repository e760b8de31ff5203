/*
 * Pushes an IDLE state with zero position and duration, the presenter's current playable and no
 * error. The body never suspends and makes a single updateView2 call.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import status.ErrorType;
import status.PlayerState;
import com.garlano.ituner.media.service2.MediaService2;

/*  IdleStateCoroutine - Publishes the idle state
 */
public final class IdleStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final RadioPresenter controller;

	public IdleStateCoroutine(RadioPresenter presenter, Continuation dVar) {
		super(2, dVar);
		controller = presenter;
	}

	@Override
	public final Continuation create(Object obj, Continuation dVar) {
		// Only the presenter is captured, so each run reads the current playable and card flags
		// afresh.
		return new IdleStateCoroutine(controller, dVar);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		IdleStateCoroutine coroutine = (IdleStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume value is rethrown before the view is touched.
		ResultKt.throwOnFailure(obj);
		RadioPresenter presenter = controller;
		ServiceContext view = presenter.view;
		PlayerState state = PlayerState.IDLE;
		boolean fullscreen_card = presenter.router.isFullscreenCard();
		boolean show_card = presenter.router.isCardShown();
		// With NONE as the reason, a queue flag of false and a trailing flag of false, this update
		// clears position and duration to 0.
		ErrorType errorReason = ErrorType.NONE;
		((MediaService2) view).updateView2(state, (long) 0, fullscreen_card, show_card, presenter.currentPlayable, false, (long) 0, null, errorReason, false);
		return Unit.INSTANCE;
	}
}
