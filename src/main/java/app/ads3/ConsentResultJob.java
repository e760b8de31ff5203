/*
 * Coroutine body that holds one ConsentSnapshot captured at launch and, when run, wraps it with
 * the owner in a PrivacyConsentAction that goes to com.google.common.util.concurrent.d_2.r.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.json.ConsentSnapshot;
import kotlin.ResultKt;

/**
 * Carries one consent snapshot to PrivacyConsentAction mode 2. The snapshot reference is handed on exactly as
 * received.
 */
public final class ConsentResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured snapshot; create copies this reference into each new instance, so every run works
     * on the same snapshot.
     */
    public final ConsentSnapshot result;
    public final RadioApplication owner;

    public ConsentResultJob(RadioApplication owner, ConsentSnapshot consentSnapshot, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.result = consentSnapshot;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConsentResultJob(this.owner, this.result, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Casts the scope argument to CoroutineScope, so an argument of any other type fails with
        // ClassCastException before the body runs.
        return ((ConsentResultJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed result, so the action is never built.
        kotlin.ResultKt.throwOnFailure(result);
        // Runs after kotlin.ResultKt.throwOnFailure(result) and always ends with Unit.INSTANCE.
        com.google.common.util.concurrent.d_2.r(new PrivacyConsentAction(this.owner, this.result, 2));
        return Unit.INSTANCE;
    }
}
