/*
 * Suspend lambda that forwards an item selection to the view model. Any failure is recorded in
 * Crashlytics and does not propagate.
 */
package app.search2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import app.media2.MediaItem;

public final class UpdateItemContinuation
	extends SuspendLambda
	implements Function2<Object, Object, Object> {
	/**
	 * Set by create to the receiving scope; the body does not read it.
	 */
	public Object scope;
	public final SearchViewModel owner;
  public final int index;
  public final MediaItem item;

	public UpdateItemContinuation(SearchViewModel owner, int index, MediaItem item, Continuation continuation) {
		super(2, continuation);
		this.owner = owner;
		this.index = index;
		this.item = item;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		final UpdateItemContinuation updateItemContinuation = new UpdateItemContinuation(owner, index, item, continuation);
		updateItemContinuation.scope = obj;
		return updateItemContinuation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((UpdateItemContinuation) (create(obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons;
		coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    Object outcome;
    // Any Throwable from reportSelection is caught and wrapped as a Result failure.
    try {
      owner.reportSelection(index, item);
      outcome = Unit.INSTANCE;
    } catch (Throwable L) {
      outcome = ResultKt.createFailure(L);
    }
    // Pulls the exception out of a failure result; a successful call leaves it null.
    final Throwable a4 = outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
    if (a4 != null) {
      com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(a4);
    }
		// Always completes with Unit, so callers cannot see whether reportSelection failed.
		return Unit.INSTANCE;
	}
}
