package app.ads3;

import Ld.y_2;
import Qd.f_2;
import Rd.a_2;
import Sd.i_2;
import Zd.p_2;
import kotlinx.coroutines.CoroutineScope;
import app.json.ConsentSnapshot;

/**
 * Carries one consent snapshot to BitStream mode 2. The snapshot reference is handed on exactly as
 * received.
 */
public final class ConsentResultJob extends i_2 implements p_2 {
    public final ConsentSnapshot result;
    public final TaskBuilder owner;

    public ConsentResultJob(TaskBuilder taskBuilder, ConsentSnapshot consentSnapshot, f_2 completion) {
        super(2, completion);
        this.owner = taskBuilder;
        this.result = consentSnapshot;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        return new ConsentResultJob(this.owner, this.result, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConsentResultJob) create((CoroutineScope) scope, (f_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
        W7.d_2.d0(result);
        // Runs after W7.d_2.d0(result) and always ends with y_2.a.
        com.google.common.util.concurrent.d_2.r(new BitStream(this.owner, this.result, 2));
        return y_2.a;
    }
}
