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

/*  PlayerResetCoroutine - Resets player state and notifies listeners
 */
public final class PlayerResetCoroutine extends SuspendLambda implements Function2 {

	public Object scope;

	public final RadioPresenter controller;

	/**
	 * Arity 2 matches invoke(scope, continuation). The presenter is carried into every copy that
	 * create makes.
	 */
	public PlayerResetCoroutine(RadioPresenter presenter, Continuation completion) {
		super(2, completion);
		controller = presenter;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		// Each launch gets a fresh copy that keeps the launching scope, so the launches in
		// invokeSuspend go through that scope.
		PlayerResetCoroutine player_reset_continuation = new PlayerResetCoroutine(controller, completion);
		player_reset_continuation.scope = obj;
		return player_reset_continuation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// invoke builds a fresh copy and runs its body at once. The body never suspends, so Unit
		// is returned directly.
		PlayerResetCoroutine coroutine = (PlayerResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		CoroutineScope scope = (CoroutineScope) this.scope;
		RadioPresenter controller = this.controller;
		// Playback and metadata are stopped and the stream links dropped before either view update
		// is launched.
		controller.stopPlayback(true);
		controller.unsubscribeMetadata();
		controller.nextStream = null;
		controller.previousStream = null;
		BuildersKt.launch(scope, CoroutineContexts.mainContext, CoroutineStart.DEFAULT, new PlayerReset(controller, null));
		// Saved status is read here, before the launch, so the stopped-state update uses the value
		// at reset time.
		boolean is_stream_saved = controller.isSaved(controller.currentPlayable);
		BuildersKt.launch(scope, CoroutineContexts.mainDispatcher, CoroutineStart.DEFAULT, new SetStoppedStateAction(null, controller, is_stream_saved));
		return Unit.INSTANCE;
	}
}
