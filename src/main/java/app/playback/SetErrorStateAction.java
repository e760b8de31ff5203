/*
 * Coroutine body that puts the view into the error state with the error type PLAYABLE_UNAVAIALBLE.
 * It uses the presenter's current playable, zero position and duration, no metadata and the final
 * flag true.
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

public final class SetErrorStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isLive;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // SetGeolocationErrorAction passes false as the final flag, but this action passes true.
        // Router status and the current playable are read when the body runs, and a view that is
        // not a MediaService2 makes the cast throw.
        RadioPresenter radioPresenter = this.presenter;
        ((MediaService2) radioPresenter.view).updateView2(PlayerState.ERROR, 0L, radioPresenter.router.isSessionActive(), this.presenter.router.isConnected(), this.presenter.currentPlayable, this.isLive, 0L, null, ErrorType.PLAYABLE_UNAVAIALBLE, true);
        return Unit.INSTANCE;
    }

    public SetErrorStateAction(Continuation continuation, RadioPresenter radioPresenter, boolean isLive) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.isLive = isLive;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Creates a fresh instance carrying the presenter and isLive; the scope argument is not
        // stored.
        return new SetErrorStateAction(continuation, this.presenter, this.isLive);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetErrorStateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
