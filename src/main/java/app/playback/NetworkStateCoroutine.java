/*
 * Takes a snapshot of the player in the calling context (playing flag, position, duration) and the
 * session's resume ability, then hands those values to PlaybackStateUpdateCoroutine launched on
 * the main dispatcher. Reads happen here, and the view is only updated from the main dispatcher.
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
import app.cast.playback.LocalRemotePlayerController;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/*  NetworkStateCoroutine - Reads the player's state and position, then publishes them on the main dispatcher
 */
public final class NetworkStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final RadioPresenter controller;

	public final boolean connecting;

	public final boolean playing;

	/**
	 * Set in create so invokeSuspend can launch the follow-up in the same scope.
	 */
	public Object scope;

	public NetworkStateCoroutine(RadioPresenter presenter, boolean flag, boolean flag2, Continuation completion) {
		super(2, completion);
		controller = presenter;
		connecting = flag;
		playing = flag2;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		NetworkStateCoroutine network_state_continuation = new NetworkStateCoroutine(controller, connecting, playing, completion);
		network_state_continuation.scope = obj;
		return network_state_continuation;
	}

	@Override
	public final Object invoke(Object qq, Object dd) {
		NetworkStateCoroutine coroutine = (NetworkStateCoroutine) create((CoroutineScope) qq, (Continuation) dd);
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
		// The snapshot is taken before the launch, so later player changes do not alter what this
		// update publishes.
		boolean is_playing = presenter.networkState.isPlaying();
		LocalRemotePlayerController local_remote_player_controller = presenter.networkState;
		long position = local_remote_player_controller.getPosition();
		long duration = local_remote_player_controller.getDuration();
		// canResume is read in this context too, so the main-side coroutine touches only the view
		// and router.
		boolean resume = presenter.sessionState.canResume();
		MainCoroutineDispatcher playback_state_update_continuation = CoroutineContexts.mainDispatcher;
		RadioPresenter presenter2 = controller;
		boolean connecting = this.connecting;
		boolean playing = this.playing;
		// Constructor arguments in order: this coroutine's connecting flag, the freshly read
		// is_playing, the presenter, position, this coroutine's playing flag, duration and resume.
		BuildersKt.launch(scope, playback_state_update_continuation, CoroutineStart.DEFAULT, new PlaybackStateUpdateCoroutine(connecting, is_playing, presenter2, position, playing, duration, resume, null));
		return Unit.INSTANCE;
	}
}
