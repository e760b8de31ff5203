/*
 * Coroutine body whose only step adds a ConsentListener2 in mode 4 for the owner to the owner's
 * ads consent object; unlike the other jobs here, it passes nothing to
 * com.google.common.util.concurrent.d_2.r.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class RemoteConfigJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioApplication owner;

    public RemoteConfigJob(RadioApplication owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a new instance with the same owner for each launch.
        return new RemoteConfigJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemoteConfigJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumed result, which skips the listener registration.
        kotlin.ResultKt.throwOnFailure(result);
        this.owner.getAdsConsent().addListener(new ConsentListener2(this.owner, 4));
        return Unit.INSTANCE;
    }
}
