/*
 * Coroutine body that always logs its inputs through ErrorReporter. Only when the presenter's
 * acceptMetadata flag is set does it push a playing or connecting state to the view, with the
 * captured position, duration and metadata. The presenter's loading flag is read at run time and
 * passed as the final argument.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import metadata.StreamMetadata;
import com.garlano.ituner.media.service2.MediaService2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import reporting.ErrorReporter;
import status.ErrorType;
import status.PlayerState;

public final class UpdatePlayingStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StreamMetadata artwork;
    /**
     * When true, the view gets CONNECTING instead of PLAYING, whatever isPlaying says. For
     * example, connecting false gives PLAYING with positionMs, durationMs and artwork, while
     * connecting true gives CONNECTING with the same values.
     */
    public final boolean connecting;
    public final long durationMs;
    public final boolean isLive;
    /**
     * isPlaying and this field appear only in the log line, and neither changes what the view
     * receives.
     */
    public final boolean isLocalPlayer;
    public final boolean isPlaying;
    public final long positionMs;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Read once, so the log and the decision below use the same value even if the flag changes
        // meanwhile.
        boolean metadataAccepted = this.presenter.acceptMetadata.get();
        ErrorReporter.getInstance().log("will call updateView()   (metadata=" + metadataAccepted + ")  isPlaying=" + this.isPlaying + "  isLocalPlayer=" + this.isLocalPlayer);
        // With the flag unset, the body only logs and returns Unit, and no view update happens.
        if (metadataAccepted) {
            RadioPresenter radioPresenter = this.presenter;
            ((MediaService2) radioPresenter.view).updateView2(this.connecting ? PlayerState.CONNECTING : PlayerState.PLAYING, this.positionMs, radioPresenter.router.isSessionActive(), this.presenter.router.isConnected(), this.presenter.currentPlayable, this.isLive, this.durationMs, this.artwork, ErrorType.NONE, this.presenter.loading);
        }
        return Unit.INSTANCE;
    }

    public UpdatePlayingStateAction(RadioPresenter radioPresenter, boolean isPlaying, boolean isLocalPlayer, boolean connecting, long positionMs, boolean isLive, long durationMs, StreamMetadata artworkInfo, Continuation continuation) {
        super(2, continuation);
        this.presenter = radioPresenter;
        this.isPlaying = isPlaying;
        this.isLocalPlayer = isLocalPlayer;
        this.connecting = connecting;
        this.positionMs = positionMs;
        this.isLive = isLive;
        this.durationMs = durationMs;
        this.artwork = artworkInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdatePlayingStateAction(this.presenter, this.isPlaying, this.isLocalPlayer, this.connecting, this.positionMs, this.isLive, this.durationMs, this.artwork, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdatePlayingStateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
