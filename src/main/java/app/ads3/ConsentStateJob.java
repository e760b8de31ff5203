package app.ads3;

import Ld.y_2;
import Qd.f_2;
import Rd.a_2;
import Sd.i_2;
import Zd.p_2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Carries one enabled flag to ConsentStatusAction mode 2 for the owner.
 */
public final class ConsentStateJob extends i_2 implements p_2 {
    public final boolean enabled;
    public final TaskBuilder owner;

    public ConsentStateJob(TaskBuilder taskBuilder, boolean enabled, f_2 completion) {
        super(2, completion);
        this.owner = taskBuilder;
        this.enabled = enabled;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        return new ConsentStateJob(this.owner, this.enabled, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConsentStateJob) create((CoroutineScope) scope, (f_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
        W7.d_2.d0(result);
        // Runs after W7.d_2.d0(result), and the method always returns y_2.a.
        com.google.common.util.concurrent.d_2.r(new ConsentStatusAction(this.owner, this.enabled, 2));
        return y_2.a;
    }
}
