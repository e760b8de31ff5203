package app.playback;

import Qd.f_2;
import Sd.c_2;

public final class AdsResumeContinuation
	extends c_2 {
	public Object result;
	public int labelBits;
	// State kept across the suspension of stopPlayer.
	public RadioPresenter controller;
	public boolean paused;
	public final RadioPresenter adsManager;

	public AdsResumeContinuation(RadioPresenter radioPresenter, f_2 continuation) {
		super(continuation);
		this.adsManager = radioPresenter;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Setting the sign bit marks this as a resumed call, so stopPlayer continues from its
		// saved label and state.
		labelBits |= Integer.MIN_VALUE;
		return RadioPresenter.stopPlayer(adsManager, this);
	}
}
