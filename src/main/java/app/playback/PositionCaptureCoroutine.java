/*
 * Reads the player's current position and duration in the calling context, then launches
 * IdlePositionCoroutine on the main dispatcher to publish an IDLE state with those numbers. This
 * splits player reads from view updates.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/*  PositionCaptureCoroutine - Reads the player's position, then publishes the idle state on the main dispatcher
 */
public final class PositionCaptureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final RadioPresenter controller;

	public final boolean connecting;

	/**
	 * Set in create so the follow-up launch uses this coroutine's scope.
	 */
	public Object scope;

	public PositionCaptureCoroutine(Continuation completion, RadioPresenter presenter, boolean flag) {
		super(2, completion);
		controller = presenter;
		connecting = flag;
	}

	@Override
	public final Continuation create(Object obj, Continuation dVar) {
		// The continuation comes first in this constructor; create keeps that order.
		PositionCaptureCoroutine position_capture_continuation = new PositionCaptureCoroutine(dVar, controller, connecting);
		position_capture_continuation.scope = obj;
		return position_capture_continuation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		PositionCaptureCoroutine coroutine = (PositionCaptureCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		CoroutineScope scope = (CoroutineScope) this.scope;
		RadioPresenter presenter = controller;
		// Position and duration are read together, before the launch, so the idle update shows one
		// consistent snapshot.
		long current_position = presenter.networkState.getPosition();
		long duration = presenter.networkState.getDuration();
		// The connecting flag fills IdlePositionCoroutine's keepQueue slot, and this coroutine
		// returns without waiting for the launched one.
		BuildersKt.launch(scope, CoroutineContexts.mainDispatcher, CoroutineStart.DEFAULT, new IdlePositionCoroutine(this.controller, current_position, connecting, duration, null));
		return Unit.INSTANCE;
	}
}
