/*
 * Reads position, duration and the session's resume ability in the calling context, then launches
 * PlayingStateCoroutine on the main dispatcher to publish a PLAYING or PAUSED state. Unlike
 * NetworkStateCoroutine it does not read the player's playing flag.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/*  PositionSyncCoroutine - Reads the player's position, then publishes the playing state on the main dispatcher
 */
public final class PositionSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final RadioPresenter controller;

	public final boolean connecting;

	public final boolean playing;

	/**
	 * Set in create so invokeSuspend can launch the follow-up in the same scope.
	 */
	public Object scope;

	public PositionSyncCoroutine(RadioPresenter presenter, boolean flag, boolean flag2, Continuation completion) {
		super(2, completion);
		controller = presenter;
		connecting = flag;
		playing = flag2;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		PositionSyncCoroutine position_sync_coroutine = new PositionSyncCoroutine(controller, connecting, playing, completion);
		position_sync_coroutine.scope = obj;
		return position_sync_coroutine;
	}

	@Override
	public final Object invoke(Object qq, Object dd) {
		PositionSyncCoroutine coroutine = (PositionSyncCoroutine) create((CoroutineScope) qq, (Continuation) dd);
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
		// Reads happen before the launch, so the published values are this moment's snapshot.
		long position = presenter.networkState.getPosition();
		long duration = presenter.networkState.getDuration();
		// canResume is read here so the main-side coroutine only has to touch the view.
		boolean resume = presenter.sessionState.canResume();
		MainCoroutineDispatcher position_capture_continuation = CoroutineContexts.mainDispatcher;
		RadioPresenter presenter2 = controller;
		boolean connecting = this.connecting;
		boolean playing = this.playing;
		// Constructor arguments in order: this coroutine's connecting flag, the presenter,
		// position, this coroutine's playing flag, duration and resume; PlayingStateCoroutine
		// stores the first as playing and the fourth as keepQueue.
		BuildersKt.launch(scope, position_capture_continuation, CoroutineStart.DEFAULT, new PlayingStateCoroutine(connecting, presenter2, position, playing, duration, resume, null));
		return Unit.INSTANCE;
	}
}
