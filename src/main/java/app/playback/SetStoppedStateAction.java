/*
 * Coroutine body that shows the stopped state for the presenter's current playable, with zero
 * position and duration, no metadata, no error and the final flag false.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.garlano.ituner.media.service2.MediaService2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import status.ErrorType;
import status.PlayerState;

public final class SetStoppedStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isLive;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Router status and the current playable are read when the body runs. The view must be a
        // MediaService2, or the cast throws a ClassCastException.
        RadioPresenter radioPresenter = this.presenter;
        ((MediaService2) radioPresenter.view).updateView2(PlayerState.STOPPED, 0L, radioPresenter.router.isSessionActive(), this.presenter.router.isConnected(), this.presenter.currentPlayable, this.isLive, 0L, null, ErrorType.NONE, false);
        return Unit.INSTANCE;
    }

    public SetStoppedStateAction(Continuation continuation, RadioPresenter radioPresenter, boolean isLive) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.isLive = isLive;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the presenter and isLive are captured; the scope argument is ignored.
        return new SetStoppedStateAction(continuation, this.presenter, this.isLive);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy and runs its body directly with Unit.
        return ((SetStoppedStateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
