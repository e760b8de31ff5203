/*
 * Coroutine body that captures the owner and a boolean at launch and, when run, passes a
 * ConsentStatusAction in mode 2 built from both to com.google.common.util.concurrent.d_2.r.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ConsentStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed when the job is built; create copies it, so re-creating the job cannot change the
     * value passed on.
     */
    public final boolean enabled;
    public final RadioApplication owner;

    public ConsentStateJob(RadioApplication owner, boolean enabled, Continuation completion) {
        // Arity 2 for the scope and continuation parameters.
        super(2, completion);
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConsentStateJob(this.owner, this.enabled, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConsentStateJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown here, so no action is built.
        kotlin.ResultKt.throwOnFailure(result);
        // Runs after kotlin.ResultKt.throwOnFailure(result), and the method always returns Unit.INSTANCE.
        com.google.common.util.concurrent.d_2.r(new ConsentStatusAction(this.owner, this.enabled, 2));
        return Unit.INSTANCE;
    }
}
