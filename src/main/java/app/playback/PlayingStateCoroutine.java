/*
 * Publishes a PLAYING or PAUSED state with a position and duration read earlier by
 * PositionSyncCoroutine, plus the queue flag and resume flag given at construction. It reads only
 * the router and the presenter's current playable before making one updateView2 call.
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

/*  PlayingStateCoroutine - Publishes the playing or paused state
 */
public final class PlayingStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final boolean playing;

	public final RadioPresenter controller;

	public final long position;

	public final boolean keepQueue;

	public final long duration;

	public final boolean resume;

	/**
	 * The flags are stored in argument order: the first becomes playing, the second keepQueue, the
	 * third resume.
	 */
	public PlayingStateCoroutine(boolean flag, RadioPresenter presenter, long position, boolean flag2, long duration, boolean flag3, Continuation completion) {
		super(2, completion);
		playing = flag;
		controller = presenter;
		this.position = position;
		keepQueue = flag2;
		this.duration = duration;
		resume = flag3;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new PlayingStateCoroutine(playing, controller, position, keepQueue, duration, resume, completion);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		PlayingStateCoroutine coroutine = (PlayingStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume value is rethrown before the view is touched.
		ResultKt.throwOnFailure(obj);
		boolean is_playing = playing;
		// Only two outcomes: true gives PLAYING, false gives PAUSED.
		PlayerState state = is_playing ? PlayerState.PLAYING : PlayerState.PAUSED;
		RadioPresenter presenter = controller;
		ServiceContext view = presenter.view;
		boolean fullscreen_card = presenter.router.isFullscreenCard();
		// Card flags come from the router when this runs on the main dispatcher.
		boolean show_card = presenter.router.isCardShown();
		// The call below sends true as the trailing flag while playing and otherwise the stored
		// resume; e.g. paused with resume true still sends true.
		ErrorType errorReason = ErrorType.NONE;
		((MediaService2) view).updateView2(state, position, fullscreen_card, show_card, presenter.currentPlayable, keepQueue, duration, null, errorReason, is_playing ? true : resume);
		return Unit.INSTANCE;
	}
}
