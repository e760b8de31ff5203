/*
 * Coroutine body that passes ConfigFailure.TRACKING to com.google.common.util.concurrent.d_2.r and
 * then adds a ConsentListener2 in mode 2 for the owner to its ads consent object; nothing
 * suspends, so one call runs both steps.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class TrackingInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Application passed to the listener, whose ads consent object also receives it.
     */
    public final RadioApplication owner;

    public TrackingInitJob(RadioApplication owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TrackingInitJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackingInitJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumed result, so neither step runs.
        kotlin.ResultKt.throwOnFailure(result);
        com.google.common.util.concurrent.d_2.r(ConfigFailure.TRACKING);
        this.owner.getAdsConsent().addListener(new ConsentListener2(this.owner, 2));
        return Unit.INSTANCE;
    }
}
