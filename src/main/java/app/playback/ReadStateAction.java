/*
 * Coroutine body that reads the presenter's network state and returns it as the coroutine's
 * result, unlike the sibling actions, which return Unit.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class ReadStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioPresenter presenter;

    public ReadStateAction(RadioPresenter radioPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = radioPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the presenter is carried over; the scope argument is dropped.
        return new ReadStateAction(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadStateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getState is read when the body runs, not when the action is built, so callers see the
        // state as it is at that time.
        return this.presenter.networkState.getState();
    }
}
