/*
 * Coroutine body that pushes a connecting state to the view for a playable captured when the
 * action was built, with zero position and duration, no metadata, no error and the final flag
 * true. Session and connection status are read from the router when the body runs.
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
import app.media2.Playable;
import status.ErrorType;
import status.PlayerState;

public final class SetConnectingPlayableAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isLive;
    public final Playable playable;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The view is cast to MediaService2, so a view of any other type fails here with a
        // ClassCastException.
        RadioPresenter radioPresenter = this.presenter;
        ((MediaService2) radioPresenter.view).updateView2(PlayerState.CONNECTING, 0L, radioPresenter.router.isSessionActive(), this.presenter.router.isConnected(), this.playable, this.isLive, 0L, null, ErrorType.NONE, true);
        return Unit.INSTANCE;
    }

    public SetConnectingPlayableAction(Continuation continuation, Playable playable, RadioPresenter radioPresenter, boolean isLive) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.playable = playable;
        this.isLive = isLive;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured playable, so the playable shown does not follow later changes to the
        // presenter's current one.
        return new SetConnectingPlayableAction(continuation, this.playable, this.presenter, this.isLive);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetConnectingPlayableAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
