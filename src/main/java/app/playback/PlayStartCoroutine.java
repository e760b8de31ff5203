package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.broadcast.BroadcastHelper;
import app.media2.Playable;
import status.ErrorType;
import status.PlayerState;
import com.garlano.ituner.media.service2.MediaService2;

/*  PlayStartCoroutine - Publishes the playing or paused state and broadcasts a successful start while playing
 */
public final class PlayStartCoroutine extends SuspendLambda implements Function2 {

	public final boolean playing;

	public final RadioPresenter controller;

	public final long position;

	public final boolean keepQueue;

	public final long duration;

	/**
	 * flag is playing and flag2 is keepQueue. Only PLAYING or PAUSED can result.
	 */
	public PlayStartCoroutine(boolean flag, RadioPresenter presenter, long position, boolean flag2, long duration, Continuation completion) {
		super(2, completion);
		playing = flag;
		controller = presenter;
		this.position = position;
		keepQueue = flag2;
		this.duration = duration;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new PlayStartCoroutine(playing, controller, position, keepQueue, duration, completion);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		PlayStartCoroutine coroutine = (PlayStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		boolean is_playing = playing;
		PlayerState state = is_playing ? PlayerState.PLAYING : PlayerState.PAUSED;
		RadioPresenter presenter = controller;
		ServiceContext view = presenter.view;
		var sheetHelper = presenter.router;
		boolean fullscreen_card = sheetHelper.isFullscreenCard();
		boolean show_card = sheetHelper.isCardShown();
		Playable item = presenter.currentPlayable;
		ErrorType errorReason = ErrorType.NONE;
		// Unlike PlayingStateCoroutine, resume is not forced true while playing. canResume is read
		// when the body runs.
		boolean resume = presenter.sessionState.canResume();
		((MediaService2) view).updateView2(state, position, fullscreen_card, show_card, item, keepQueue, duration, null, errorReason, resume);
		// The start-success broadcast follows the view update and is sent only when playing. A
		// paused start sends nothing.
		if (is_playing) {
			// The view is cast to MediaService2 again for the broadcast, so any other view type
			// throws.
			MediaService2 media_service_2 = (MediaService2) presenter.view;
			BroadcastHelper.sendAction(media_service_2, "com.garlano.mytuner.events.PLAYABLE_START_SUCCESS");
		}
		return Unit.INSTANCE;
	}
}
