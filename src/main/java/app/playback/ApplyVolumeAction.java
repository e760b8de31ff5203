/*
 * Coroutine body that asks the presenter's playable resolver to apply a volume change for one
 * playable, with increasedVolume passed through as is. It never suspends and completes with Unit.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.media2.Playable;

public final class ApplyVolumeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean increasedVolume;
    public final Playable playable;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result handed in is a failure, before any work happens.
        ResultKt.throwOnFailure(obj);
        this.presenter.playableResolver.applyVolume(this.playable, this.increasedVolume);
        return Unit.INSTANCE;
    }

    public ApplyVolumeAction(Continuation continuation, Playable playable, RadioPresenter radioPresenter, boolean increasedVolume) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.playable = playable;
        this.increasedVolume = increasedVolume;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped. The copy keeps the captured playable, presenter and flag,
        // paired with the new continuation.
        return new ApplyVolumeAction(continuation, this.playable, this.presenter, this.increasedVolume);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once, so the volume call happens directly
        // within invoke.
        return ((ApplyVolumeAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
