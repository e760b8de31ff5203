/*
 * Resume frame for the suspending RadioPresenter.stopPlayer. It stores the resumed result, sets
 * the sign bit of labelBits to mark the frame as resumed, and calls stopPlayer again with itself.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdsResumeContinuation
	extends ContinuationImpl {
	public Object result;
	public int labelBits;
	// State kept across the suspension of stopPlayer.
	public RadioPresenter controller;
	public boolean paused;
	public final RadioPresenter adsManager;

	public AdsResumeContinuation(RadioPresenter radioPresenter, Continuation continuation) {
		super(continuation);
		this.adsManager = radioPresenter;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		labelBits |= Integer.MIN_VALUE;
		return RadioPresenter.stopPlayer(adsManager, this);
	}
}
