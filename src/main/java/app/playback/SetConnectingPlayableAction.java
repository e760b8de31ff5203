package app.playback;

import Ld.y_2;
import Rd.a_2;
import Sd.i_2;
import Zd.p_2;
import com.garlano.ituner.media.service2.MediaService2;
import continuation.Continuation2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.media2.Playable;
import status.ErrorType;
import status.PlayerState;

/**
 * Shows CONNECTING for a playable captured at creation, which may differ from the presenter's
 * current one.
 */
public final class SetConnectingPlayableAction extends i_2 implements p_2 {
    public final boolean isLive;
    public final Playable playable;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Position and duration are zero while connecting. Session and connection flags are read
        // live from the router.
        RadioPresenter radioPresenter = this.presenter;
        ((MediaService2) radioPresenter.view).updateView2(PlayerState.CONNECTING, 0L, radioPresenter.router.isSessionActive(), this.presenter.router.isConnected(), this.playable, this.isLive, 0L, null, ErrorType.NONE, true);
        return y_2.a;
    }

    public SetConnectingPlayableAction(Continuation2 continuation, Playable playable, RadioPresenter radioPresenter, boolean isLive) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.playable = playable;
        this.isLive = isLive;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SetConnectingPlayableAction(continuation, this.playable, this.presenter, this.isLive);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetConnectingPlayableAction) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(y_2.a);
    }
}
