/*
 * Coroutine body that records a playback of one playable through RadioPresenter.recordPlayback
 * unless skipRecord is set. It then completes with Unit without suspending.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.media2.Playable;

public final class ConditionalRequestAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Playable playable;
    public final boolean skipRecord;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // When skipRecord is true, nothing runs and the body just returns Unit.
        if (!this.skipRecord) {
            RadioPresenter.recordPlayback(this.presenter, this.playable);
        }
        return Unit.INSTANCE;
    }

    public ConditionalRequestAction(Continuation continuation, Playable playable, RadioPresenter radioPresenter, boolean skipRecord) {
        super(2, continuation);
        this.skipRecord = skipRecord;
        this.presenter = radioPresenter;
        this.playable = playable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Creates a new instance with the same captured values; the scope argument is not kept.
        return new ConditionalRequestAction(continuation, this.playable, this.presenter, this.skipRecord);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy and runs its body directly, so the instance being
        // invoked is not itself run.
        return ((ConditionalRequestAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
