/*
 * Publishes a CONNECTING, PLAYING or PAUSED state from flags and a position/duration snapshot
 * taken by the caller. It is the main-dispatcher half of NetworkStateCoroutine and only reads the
 * router and current playable itself before one updateView2 call.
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

/*  PlaybackStateUpdateCoroutine - Publishes the connecting, playing or paused state
 */
public final class PlaybackStateUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final boolean connecting;

	public final boolean playing;

	public final RadioPresenter controller;

	public final long position;

	public final boolean keepQueue;

	public final long duration;

	public final boolean resume;

	/**
	 * All values arrive already read; nothing here queries the player, so the published state is
	 * exactly the caller's snapshot.
	 */
	public PlaybackStateUpdateCoroutine(boolean connecting, boolean playing, RadioPresenter presenter, long position, boolean keepQueue, long duration, boolean resume, Continuation completion) {
		super(2, completion);
		this.connecting = connecting;
		this.playing = playing;
		controller = presenter;
		this.position = position;
		this.keepQueue = keepQueue;
		this.duration = duration;
		this.resume = resume;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new PlaybackStateUpdateCoroutine(connecting, playing, controller, position, keepQueue, duration, resume, completion);
	}

	@Override
	public final Object invoke(Object qq, Object dd) {
		PlaybackStateUpdateCoroutine coroutine = (PlaybackStateUpdateCoroutine) create((CoroutineScope) qq, (Continuation) dd);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume value is rethrown before the view is touched.
		ResultKt.throwOnFailure(obj);
		// connecting takes precedence: connecting true and playing true gives CONNECTING;
		// connecting false and playing false gives PAUSED.
		PlayerState state = connecting ? PlayerState.CONNECTING : playing ? PlayerState.PLAYING : PlayerState.PAUSED;
		RadioPresenter presenter = controller;
		ServiceContext view = presenter.view;
		boolean fullscreen_card = presenter.router.isFullscreenCard();
		boolean show_card = presenter.router.isCardShown();
		// The playable is read from the presenter at run time, not captured with the other values.
		Playable item = presenter.currentPlayable;
		// The call below forces the trailing flag true while playing; otherwise it passes resume,
		// so playing false and resume false gives false.
		ErrorType errorReason = ErrorType.NONE;
		((MediaService2) view).updateView2(state, position, fullscreen_card, show_card, item, keepQueue, duration, null, errorReason, playing ? true : resume);
		return Unit.INSTANCE;
	}
}
