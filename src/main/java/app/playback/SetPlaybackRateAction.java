/*
 * Coroutine body that passes a stored short value to setAudioStream on the network state's current
 * player, then completes with Unit without suspending.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the audio stream type (rate) on the current player of the presenter's networkState.
 */
public final class SetPlaybackRateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final short rate;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The stream type is passed as it is, and no range check happens here.
        this.presenter.networkState.getCurrentPlayer().setAudioStream(this.rate);
        return Unit.INSTANCE;
    }

    public SetPlaybackRateAction(RadioPresenter radioPresenter, short rate, Continuation continuation) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.rate = rate;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries the presenter and the value into the new instance; the scope argument is
        // dropped.
        return new SetPlaybackRateAction(this.presenter, this.rate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the fresh copy's body directly, with Unit as its input.
        return ((SetPlaybackRateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
