package app.playback;

import Ld.y_2;
import Rd.a_2;
import Sd.i_2;
import Zd.p_2;
import continuation.Continuation2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.media2.Playable;

/**
 * Forwards a volume change for the captured playable to the presenter's playableResolver.
 */
public final class ApplyVolumeAction extends i_2 implements p_2 {
    public final boolean increasedVolume;
    public final Playable playable;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // increasedVolume is passed through unchanged, and no check on the playable happens here.
        this.presenter.playableResolver.applyVolume(this.playable, this.increasedVolume);
        return y_2.a;
    }

    public ApplyVolumeAction(Continuation2 continuation, Playable playable, RadioPresenter radioPresenter, boolean increasedVolume) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.playable = playable;
        this.increasedVolume = increasedVolume;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ApplyVolumeAction(continuation, this.playable, this.presenter, this.increasedVolume);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyVolumeAction) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(y_2.a);
    }
}
