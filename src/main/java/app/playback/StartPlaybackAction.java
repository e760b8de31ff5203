package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.player2.MediaPlayerApi;

/**
 * Undoes a focus loss once focus is back: full volume again after ducking, and playback resumed
 * when it was running at the loss.
 */
public final class StartPlaybackAction extends SuspendLambda implements Function2<Object, Object, Object> {

	public final RadioPresenter presenter;

	public final boolean wasPlaying;

	public StartPlaybackAction(Continuation completion, RadioPresenter presenter, boolean wasPlaying) {
		super(2, completion);
		this.presenter = presenter;
		this.wasPlaying = wasPlaying;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new StartPlaybackAction(completion, presenter, wasPlaying);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((StartPlaybackAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		MediaPlayerApi player = presenter.networkState.getCurrentPlayer();
		player.setVolume(1.0f);
		if (wasPlaying) {
			player.play();
		}
		return Unit.INSTANCE;
	}
}
