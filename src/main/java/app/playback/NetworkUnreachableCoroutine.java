/*
 * Pushes an ERROR state with NETWORK_UNREACHABLE as the reason for the playable and replay flag
 * captured at construction. The body never suspends and makes a single updateView2 call with zero
 * position and duration.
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

/*  NetworkUnreachableCoroutine - Publishes the error state for an unreachable network
 */
public final class NetworkUnreachableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final RadioPresenter controller;

	public final Playable playable;

	public final boolean replay;

	/**
	 * The continuation comes first here, unlike the other coroutines in this package; create keeps
	 * the same order.
	 */
	public NetworkUnreachableCoroutine(Continuation completion, Playable playable, RadioPresenter presenter, boolean replay) {
		super(2, completion);
		controller = presenter;
		this.playable = playable;
		this.replay = replay;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		// Rebuilds with the same captured values so each launch gets its own continuation.
		NetworkUnreachableCoroutine network_unreachable_continuation = new NetworkUnreachableCoroutine(completion, playable, controller, replay);
		return network_unreachable_continuation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		NetworkUnreachableCoroutine coroutine = (NetworkUnreachableCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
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
		PlayerState state = PlayerState.ERROR;
		// Card flags are read from the router at run time.
		boolean fullscreen_card = presenter.router.isFullscreenCard();
		boolean show_card = presenter.router.isCardShown();
		// The fixed reason distinguishes this case from ErrorStateCoroutine, where the caller
		// supplies it; the call below sends the captured playable rather than the presenter's
		// current one, with a trailing flag of false.
		ErrorType errorReason = ErrorType.NETWORK_UNREACHABLE;
		((MediaService2) view).updateView2(state, (long) 0, fullscreen_card, show_card, playable, replay, (long) 0, null, errorReason, false);
		return Unit.INSTANCE;
	}
}
