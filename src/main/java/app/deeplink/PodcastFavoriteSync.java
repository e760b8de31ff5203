/*
 * Coroutine body, parallel to EpisodeSync, that passes the podcast from a PodcastDeeplinkInfo to
 * FavoritesManager.updateFavorite with true. A new manager is built for each run from the view
 * model's Clock and the tracker from getAnalyticsManager. invokeSuspend completes without
 * suspending, after which invoke returns Unit.
 */
package app.deeplink;

import com.garlano.mytuner.dataprovider.db.objects.Podcast;

import app.ads3.RadioApplication;
import app.analytics2.AnalyticsTracker;
import app.content.Clock;
import app.content.PodcastCache;
import app.favorites.FavoritesManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PodcastFavoriteSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PodcastDeeplinkInfo podcastHolder;
    public final DeeplinkViewModel source;

    public PodcastFavoriteSync(DeeplinkViewModel deeplinkViewModel, PodcastDeeplinkInfo podcastDeeplinkInfo, Continuation continuation) {
        super(2, continuation);
        this.source = deeplinkViewModel;
        this.podcastHolder = podcastDeeplinkInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PodcastFavoriteSync(this.source, this.podcastHolder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PodcastFavoriteSync podcastFavoriteSync = (PodcastFavoriteSync) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        podcastFavoriteSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Clock comes from lazyItems, the same view model field whose result PodcastLoader reads
        // and discards before its favourite check.
        Clock clock = (Clock) this.source.lazyItems.getValue();
        PodcastCache podcastCache = PodcastCache.INSTANCE;
        RadioApplication radioApplication = RadioApplication.instance;
        AnalyticsTracker analyticsTracker = com.google.common.util.concurrent.c_2.j().getAnalyticsManager();
        FavoritesManager favoritesManager = new FavoritesManager(clock, analyticsTracker);
        Podcast podcast = this.podcastHolder.podcast;
        // PodcastLoader builds its PodcastDeeplinkInfo with a null podcast when neither the cache
        // nor the fetch finds the id. Given such a holder, this run changes nothing and still
        // returns Unit.
        if (podcast != null) {
            favoritesManager.updateFavorite(podcast, true);
        }
        return Unit.INSTANCE;
    }
}
