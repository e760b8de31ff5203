/*
 * Pushes an IDLE state carrying the position, duration and queue flag given at construction,
 * together with the presenter's current playable. The body never suspends and makes a single
 * updateView2 call.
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

/*  IdlePositionCoroutine - Publishes the idle state with the given position and duration
 */
public final class IdlePositionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final RadioPresenter controller;

	public final long position;

	public final boolean keepQueue;

	public final long duration;

	/**
	 * position and duration are stored as given and passed through unchanged to the view.
	 */
	public IdlePositionCoroutine(RadioPresenter presenter, long position, boolean flag, long duration, Continuation dVar) {
		super(2, dVar);
		controller = presenter;
		this.position = position;
		keepQueue = flag;
		this.duration = duration;
	}

	@Override
	public final Continuation create(Object obj, Continuation dVar) {
		return new IdlePositionCoroutine(controller, position, keepQueue, duration, dVar);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		IdlePositionCoroutine coroutine = (IdlePositionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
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
		// Card flags come from the router at run time so the view matches what is shown now.
		boolean fullscreen_card = presenter.router.isFullscreenCard();
		boolean show_card = presenter.router.isCardShown();
		// No error is reported, and the trailing updateView2 flag is true, unlike the
		// zero-position idle update.
		ErrorType errorReason = ErrorType.NONE;
		((MediaService2) view).updateView2(state, position, fullscreen_card, show_card, presenter.currentPlayable, keepQueue, duration, null, errorReason, true);
		return Unit.INSTANCE;
	}
}
