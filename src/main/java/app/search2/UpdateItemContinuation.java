package app.search2;

import Ld.k_2;
import Ld.y_2;
import Qd.f_2;
import Rd.a_2;
import Sd.i_2;
import W7.d_2;
import Zd.p_2;
import app.media2.MediaItem;

public final class UpdateItemContinuation
	extends i_2
	implements p_2 {
	public Object scope;
	public final SearchViewModel owner;
  public final int index;
  public final MediaItem item;

	public UpdateItemContinuation(SearchViewModel owner, int index, MediaItem item, f_2 continuation) {
		super(2, continuation);
		this.owner = owner;
		this.index = index;
		this.item = item;
	}

	@Override
	public final f_2 create(Object obj, f_2 continuation) {
		final UpdateItemContinuation updateItemContinuation = new UpdateItemContinuation(owner, index, item, continuation);
		updateItemContinuation.scope = obj;
		return updateItemContinuation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((UpdateItemContinuation) (create(obj, (f_2) obj2))).invokeSuspend(y_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		a_2 coroutineSingletons;
		coroutineSingletons = a_2.COROUTINE_SUSPENDED;
    d_2.d0(obj);
    Object outcome;
    // Any Throwable from sendPlayEvent is caught and turned into an outcome. A failure is handed
    // to the reporter, and the coroutine still completes normally.
    try {
      SearchViewModel.sendPlayEvent(owner, index, item);
      outcome = y_2.a;
    } catch (Throwable L) {
      outcome = d_2.P(L);
    }
    final Throwable a4 = k_2.a(outcome);
    if (a4 != null) {
      Ca.d_2.a().c(a4);
    }
		return y_2.a;
	}
}
