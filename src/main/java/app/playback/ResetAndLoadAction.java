/*
 * Coroutine body that tears down the presenter's player and metadata subscription and clears the
 * last play time. It then launches a separate coroutine on the main dispatcher to show the current
 * playable as connecting. Unlike most sibling actions, it keeps the scope given to create, because
 * it needs that scope to launch the child.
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
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Tears down the current player, then shows the current playable as connecting
 * (SetConnectingPlayableAction, the DisconnectAction of the comments below).
 */
public final class ResetAndLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create. invokeSuspend casts it to CoroutineScope, so the body must run on an
     * instance made through create or invoke.
     */
    public Object scope;
    public final RadioPresenter presenter;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RadioPresenter radioPresenter = this.presenter;
        radioPresenter.disconnectPlayer(true);
        radioPresenter.unsubscribeMetadata();
        radioPresenter.lastPlayTime = null;
        // Read after disconnectPlayer and the metadata unsubscribe, so it holds whatever those
        // calls leave as current.
        Playable playable = radioPresenter.currentPlayable;
        boolean isSaved = radioPresenter.isSaved(playable);
        // launch returns without waiting, so this body finishes before the view update runs. The
        // saved flag goes into the child's isLive slot, and launch starts the child through
        // create, which supplies a real continuation in place of the null.
        BuildersKt.launch(coroutineScope, CoroutineContexts.mainDispatcher, CoroutineStart.DEFAULT, new SetConnectingPlayableAction(null, playable, radioPresenter, isSaved));
        return Unit.INSTANCE;
    }

    public ResetAndLoadAction(RadioPresenter radioPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = radioPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetAndLoadAction resetAndLoadAction = new ResetAndLoadAction(this.presenter, continuation);
        resetAndLoadAction.scope = obj;
        return resetAndLoadAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetAndLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
