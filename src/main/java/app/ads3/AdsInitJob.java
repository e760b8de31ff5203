/*
 * Coroutine body, launched elsewhere, that passes ConfigFailure.ADS to
 * com.google.common.util.concurrent.d_2.r and then registers a new ConsentListener of variant 6 on
 * the owner's ads consent object, finishing without suspending.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class AdsInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioApplication owner;

    public AdsInitJob(RadioApplication owner, Continuation completion) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AdsInitJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AdsInitJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the job was resumed with a failed result, so neither later
        // step runs.
        kotlin.ResultKt.throwOnFailure(result);
        com.google.common.util.concurrent.d_2.r(ConfigFailure.ADS);
        this.owner.getAdsConsent().addListener(new ConsentListener(6));
        return Unit.INSTANCE;
    }
}
