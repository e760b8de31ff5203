package app.playback;

import Ld.y_2;
import Qd.f_2;
import Rd.a_2;
import Sd.i_2;
import W7.d_2;
import Zd.p_2;

public final class AdsStopContinuation
	extends i_2
	implements p_2 {
	public final RadioPresenter adsManager;
	public final boolean release;

	public AdsStopContinuation(f_2 continuation, RadioPresenter radioPresenter, boolean isReleased) {
		super(2, continuation);
		release = isReleased;
		adsManager = radioPresenter;
	}

	@Override
	public final f_2 create(Object obj, f_2 continuation) {
		return new AdsStopContinuation(continuation, adsManager, release);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((AdsStopContinuation) (create(obj, (f_2) obj2))).invokeSuspend(y_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		a_2 coroutineSingletons;
		coroutineSingletons = a_2.COROUTINE_SUSPENDED;
		d_2.d0(obj);
		// Only on release: the error handler is reset and the last song event is reported with
		// true, both before playback stops.
		if (release) {
			final RadioPresenter adsManager = this.adsManager;
			adsManager.errorHandler.reset();
			adsManager.reportSongEvent(adsManager.lastSongMetadata, true);
			adsManager.stopPlayback();
		}
		// The increased-volume flag is cleared on every run, released or not.
		this.adsManager.increasedVolume.set(false);
		return y_2.a;
	}
}
