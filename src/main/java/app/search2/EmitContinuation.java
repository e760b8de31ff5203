/*
 * Resume frame for FilteringCollector.emit. On resume it records the result, sets the sign bit of
 * flags, and calls emit again with null and itself.
 */
package app.search2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.location.FilteringCollector;

public final class EmitContinuation
	extends ContinuationImpl {
	public Object result;
	public int flags;
	public final FilteringCollector flow;

	public EmitContinuation(FilteringCollector flow, Continuation continuation) {
		super(continuation);
		this.flow = flow;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		flags |= Integer.MIN_VALUE;
		return flow.emit(null, this);
	}
}
