package app.ads3;

import Ld.y_2;
import Qd.f_2;
import Rd.a_2;
import Sd.i_2;
import Zd.p_2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Carries the enabled flag and string value into a ConsentUpdateAction, then registers
 * ConsentListener2 variant 1 for the owner.
 */
public final class PreferenceWriteJob extends i_2 implements p_2 {
    public final boolean enabled;
    public final TaskBuilder owner;
    public final String value;

    public PreferenceWriteJob(TaskBuilder taskBuilder, boolean enabled, String value, f_2 completion) {
        super(2, completion);
        this.owner = taskBuilder;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        return new PreferenceWriteJob(this.owner, this.enabled, this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PreferenceWriteJob) create((CoroutineScope) scope, (f_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
        W7.d_2.d0(result);
        com.google.common.util.concurrent.d_2.r(new ConsentUpdateAction(this.enabled, this.value));
        this.owner.getAdsConsent().addListener(new ConsentListener2(this.owner, 1));
        return y_2.a;
    }
}
