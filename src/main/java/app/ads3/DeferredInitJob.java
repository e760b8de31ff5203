package app.ads3;

import Ld.y_2;
import Qd.f_2;
import Rd.a_2;
import Sd.i_2;
import Zd.p_2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hands SdkInitializer mode 4 over for the owner. Unlike the other init jobs, it registers no
 * consent listener.
 */
public final class DeferredInitJob extends i_2 implements p_2 {
    public final TaskBuilder owner;

    public DeferredInitJob(TaskBuilder taskBuilder, f_2 completion) {
        super(2, completion);
        this.owner = taskBuilder;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        return new DeferredInitJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeferredInitJob) create((CoroutineScope) scope, (f_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
        W7.d_2.d0(result);
        // Runs after W7.d_2.d0(result), and the job returns y_2.a.
        com.google.common.util.concurrent.d_2.r(new SdkInitializer(this.owner, 4));
        return y_2.a;
    }
}
