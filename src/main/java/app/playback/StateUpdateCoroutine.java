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

/*  StateUpdateCoroutine - Publishes the given playback state
 */
public final class StateUpdateCoroutine extends SuspendLambda implements Function2 {

	public final RadioPresenter controller;

	public final PlayerState state;

	public final long position;

	public final boolean keepQueue;

	public final long duration;

	public final boolean flag;

	/**
	 * state is published as given, with no mapping from flags. flag2 becomes the final flag of
	 * updateView2.
	 */
	public StateUpdateCoroutine(RadioPresenter presenter, PlayerState state, long position, boolean keepQueue, long duration, boolean flag2, Continuation completion) {
		super(2, completion);
		controller = presenter;
		this.state = state;
		this.position = position;
		this.keepQueue = keepQueue;
		this.duration = duration;
		flag = flag2;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new StateUpdateCoroutine(controller, state, position, keepQueue, duration, flag, completion);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		StateUpdateCoroutine coroutine = (StateUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		RadioPresenter presenter = controller;
		ServiceContext view = presenter.view;
		// Card flags and mediaItem are read when this body runs, not at creation.
		boolean fullscreen_card = presenter.router.isFullscreenCard();
		boolean show_card = presenter.router.isCardShown();
		Playable item = presenter.currentPlayable;
		// The reason is always NONE, even if the given state is ERROR.
		ErrorType errorReason = ErrorType.NONE;
		((MediaService2) view).updateView2(state, position, fullscreen_card, show_card, item, keepQueue, duration, null, errorReason, flag);
		return Unit.INSTANCE;
	}
}
