package app.playback;

import Ld.y_2;
import Qd.f_2;
import Rd.a_2;
import Sd.i_2;
import W7.d_2;
import Zd.p_2;
import app.media2.Playable;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdsStartContinuation
	extends i_2
	implements p_2 {
	public Object scope;
	public final RadioPresenter adsManager;
	public final boolean finishPlayback;
	public final boolean notifyListeners;

	public AdsStartContinuation(RadioPresenter adsManager, boolean finishPlayback, boolean notifyListeners, f_2 continuation) {
		super(2, continuation);
		this.adsManager = adsManager;
		this.finishPlayback = finishPlayback;
		this.notifyListeners = notifyListeners;
	}

	@Override
	public final f_2 create(Object obj, f_2 continuation) {
		final AdsStartContinuation adsStartContinuation = new AdsStartContinuation(adsManager, finishPlayback, notifyListeners, continuation);
		adsStartContinuation.scope = obj;
		return adsStartContinuation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((AdsStartContinuation) (create(obj, (f_2) obj2))).invokeSuspend(y_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		a_2 coroutineSingletons;
		coroutineSingletons = a_2.COROUTINE_SUSPENDED;
		d_2.d0(obj);
		final CoroutineScope coroutineScope = (CoroutineScope) scope;
		final RadioPresenter adsManager = this.adsManager;
		// The playable and its saved flag are read before any stop, so the launched coroutine sees
		// the playable that was active on entry.
		final Playable adPlayable = adsManager.currentPlayable;
		final boolean state = adPlayable != null;
		final boolean saved = adsManager.isSaved(adPlayable);
		if (finishPlayback)
			adsManager.stopPlayback();
		// Position capture starts on the main context only when a playable existed on entry and
		// notification was requested; otherwise stopping is the only effect.
		if (state && notifyListeners)
			BuildersKt.launch(coroutineScope, CoroutineContexts.mainContext, CoroutineStart.DEFAULT, new PositionCaptureCoroutine(null, adsManager, saved));
		return y_2.a;
	}
}
