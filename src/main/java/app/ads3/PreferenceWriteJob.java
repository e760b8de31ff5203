/*
 * Coroutine body that passes a ConsentUpdateAction built from the captured flag and string to
 * com.google.common.util.concurrent.d_2.r, then adds a ConsentListener2 in mode 1 for the owner to
 * its ads consent object.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class PreferenceWriteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final RadioApplication owner;
    /**
     * Captured at launch and handed unchanged to the action; the owner does not go to the action
     * and is used only for the listener.
     */
    public final String value;

    public PreferenceWriteJob(RadioApplication owner, boolean enabled, String value, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is not used; all three captured values come from this instance.
        return new PreferenceWriteJob(this.owner, this.enabled, this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PreferenceWriteJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        com.google.common.util.concurrent.d_2.r(new ConsentUpdateAction(this.enabled, this.value));
        this.owner.getAdsConsent().addListener(new ConsentListener2(this.owner, 1));
        return Unit.INSTANCE;
    }
}
