/*
 * Coroutine body that applies the radio from a RadioDeeplinkInfo to the favourites. It builds a
 * FavoritesManager from the view model's Clock and the tracker returned by getAnalyticsManager,
 * then calls updateFavorite with true. All the work runs inside invokeSuspend with no suspension
 * point, and invoke ignores its result and returns Unit. A new FavoritesManager is made on each
 * run, so nothing carries over between runs except what the Clock and tracker hold.
 */
package app.deeplink;

import app.ads3.RadioApplication;
import app.analytics2.AnalyticsTracker;
import app.content.Clock;
import app.content.PodcastCache;
import app.favorites.FavoritesManager;
import app.media2.Radio;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EpisodeSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioDeeplinkInfo request;
    public final DeeplinkViewModel source;

    public EpisodeSync(DeeplinkViewModel deeplinkViewModel, RadioDeeplinkInfo radioDeeplinkInfo, Continuation continuation) {
        super(2, continuation);
        this.source = deeplinkViewModel;
        this.request = radioDeeplinkInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EpisodeSync(this.source, this.request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EpisodeSync episodeSync = (EpisodeSync) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        episodeSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Clock clock = (Clock) this.source.lazyItems.getValue();
        PodcastCache podcastCache = PodcastCache.INSTANCE;
        RadioApplication radioApplication = RadioApplication.instance;
        AnalyticsTracker analyticsTracker = com.google.common.util.concurrent.c_2.j().getAnalyticsManager();
        FavoritesManager favoritesManager = new FavoritesManager(clock, analyticsTracker);
        Radio radio = this.request.radio;
        // A null radio returns Unit without calling updateFavorite, although the manager has
        // already been built.
        if (radio != null) {
            favoritesManager.updateFavorite(radio, true);
        }
        return Unit.INSTANCE;
    }
}
