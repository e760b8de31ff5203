/*
 * Coroutine body that shows a paused state with a position, duration and playable all fixed when
 * the action is built, plus no metadata, no error and the final flag false. Only session and
 * connection status come from the router at run time.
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

public final class SetPausedStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isLive;
    public final Playable playable;
    public final long positionMs;
    public final long durationMs;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RadioPresenter radioPresenter = this.presenter;
        ServiceContext playerView = radioPresenter.view;
        long position = this.positionMs;
        ((MediaService2) playerView).updateView2(PlayerState.PAUSED, position, radioPresenter.router.isSessionActive(), this.presenter.router.isConnected(), this.playable, this.isLive, this.durationMs, null, ErrorType.NONE, false);
        return Unit.INSTANCE;
    }

    /**
     * Unlike most sibling actions, the presenter comes first and the continuation last, so callers
     * must keep this order.
     */
    public SetPausedStateAction(RadioPresenter radioPresenter, long positionMs, Playable playable, boolean isLive, long durationMs, Continuation continuation) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.positionMs = positionMs;
        this.playable = playable;
        this.isLive = isLive;
        this.durationMs = durationMs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all five captured values into the new instance; the scope argument is dropped.
        return new SetPausedStateAction(this.presenter, this.positionMs, this.playable, this.isLive, this.durationMs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetPausedStateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
