/*
 * Holds the resumption state of the suspending RadioPresenter.continueState call: savedController
 * and label carry data across suspensions, and result receives each resumed value.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*  ControllerStateCoroutine - Continuation of RadioPresenter.continueState
 */
public final class ControllerStateCoroutine extends ContinuationImpl {

	public RadioPresenter savedController;

	public Object result;

	public int label;

	public final RadioPresenter controller;

	public ControllerStateCoroutine(RadioPresenter presenter, Continuation completion) {
		super(completion);
		controller = presenter;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit of label is set before re-entering continueState, which is handed this
		// object as its continuation.
		label |= Integer.MIN_VALUE;
		return RadioPresenter.continueState(this.controller, this);
	}
}
