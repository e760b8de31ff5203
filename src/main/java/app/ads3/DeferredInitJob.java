/*
 * Coroutine body, launched by CmpConsentListener kind 0 after every consent choice, that passes a
 * new SdkInitializer in mode 4 for the owner to com.google.common.util.concurrent.d_2.r and then
 * completes.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DeferredInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioApplication owner;

    public DeferredInitJob(RadioApplication owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Returns a new instance with the same owner, so a launch never reuses the state of a
        // finished coroutine.
        return new DeferredInitJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the new instance directly with Unit as the resumed value.
        return ((DeferredInitJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Runs after kotlin.ResultKt.throwOnFailure(result), and the job returns Unit.INSTANCE.
        com.google.common.util.concurrent.d_2.r(new SdkInitializer(this.owner, 4));
        return Unit.INSTANCE;
    }
}
