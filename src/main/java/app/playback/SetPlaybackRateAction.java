package app.playback;

import Ld.y_2;
import Rd.a_2;
import Sd.i_2;
import Zd.p_2;
import continuation.Continuation2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the playback rate on the player held by the presenter's networkState.
 */
public final class SetPlaybackRateAction extends i_2 implements p_2 {
    public final short rate;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // rate is passed as it is, and no range check happens here.
        this.presenter.networkState.player.setPlaybackRate(this.rate);
        return y_2.a;
    }

    public SetPlaybackRateAction(RadioPresenter radioPresenter, short rate, Continuation2 continuation) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.rate = rate;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SetPlaybackRateAction(this.presenter, this.rate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetPlaybackRateAction) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(y_2.a);
    }
}
