/*
 * Coroutine body that puts the view into the error state with GEOLOCATION_INVALID. It uses the
 * presenter's current playable, zero position and duration, no metadata and the final flag false.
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

public final class SetGeolocationErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isLive;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This is the same call as in SetErrorStateAction except for the error type and the final
        // flag, which is false here. Router status and the current playable are read at run time,
        // and a view of another type makes the cast throw.
        RadioPresenter radioPresenter = this.presenter;
        ((MediaService2) radioPresenter.view).updateView2(PlayerState.ERROR, 0L, radioPresenter.router.isSessionActive(), this.presenter.router.isConnected(), this.presenter.currentPlayable, this.isLive, 0L, null, ErrorType.GEOLOCATION_INVALID, false);
        return Unit.INSTANCE;
    }

    public SetGeolocationErrorAction(Continuation continuation, RadioPresenter radioPresenter, boolean isLive) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.isLive = isLive;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the presenter and isLive are copied; the scope argument is ignored.
        return new SetGeolocationErrorAction(continuation, this.presenter, this.isLive);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetGeolocationErrorAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
