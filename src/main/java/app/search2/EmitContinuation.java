package app.search2;

import Qd.f_2;
import Sd.c_2;
import app.location.FilteringCollector;

public final class EmitContinuation
	extends c_2 {
	public Object result;
	public int flags;
	public final FilteringCollector flow;

	public EmitContinuation(FilteringCollector flow, f_2 continuation) {
		super(continuation);
		this.flow = flow;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks a resumed call, so emit continues from its saved label.
		flags |= Integer.MIN_VALUE;
		return flow.emit(null, this);
	}
}
