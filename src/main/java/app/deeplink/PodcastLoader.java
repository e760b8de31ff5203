/*
 * Coroutine body that turns a podcast id into a PodcastDeeplinkInfo and passes it to the view
 * model's selectionEvents. It resolves the podcast, then checks whether it is a favourite with
 * UserSelectionHelper against Clock.getDefault(). Everything, including fetchPodcast, runs inline
 * in invokeSuspend with no suspension point, so the calling dispatcher's thread waits for the
 * fetch.
 */
package app.deeplink;

import com.garlano.mytuner.dataprovider.db.objects.Podcast;

import app.content.Clock;
import app.content.PodcastCache;
import app.favorites.store.UserSelectionHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PodcastLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long podcastId;
    public final DeeplinkViewModel source;

    public PodcastLoader(long podcastId, DeeplinkViewModel deeplinkViewModel, Continuation continuation) {
        super(2, continuation);
        this.podcastId = podcastId;
        this.source = deeplinkViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PodcastLoader(this.podcastId, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PodcastLoader podcastLoader = (PodcastLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        podcastLoader.invokeSuspend(unit);
        return unit;
    }

    // Looks the podcast up in the cache first, then falls back to loading it by id
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        PodcastCache podcastCache = PodcastCache.INSTANCE;
        long id = this.podcastId;
        Podcast podcast = podcastCache.findPodcast(id);
        if (podcast == null) {
            podcast = PodcastCache.fetchPodcast(id);
        }
        DeeplinkViewModel viewModel = this.source;
        boolean isFavorite;
        if (podcast != null) {
            // The value returned here is discarded; the favourite check uses Clock.getDefault()
            // instead.
            viewModel.lazyItems.getValue();
            isFavorite = UserSelectionHelper.isFavorite(Clock.getDefault(), podcast);
        } else {
            // Without a podcast there is nothing to look up, so isFavorite is false.
            isFavorite = false;
        }
        // The info is built even when podcast is null. It still carries the requested id, and a
        // null podcast marks a failed lookup.
        viewModel.selectionEvents.j(new PodcastDeeplinkInfo(id, isFavorite, podcast));
        return Unit.INSTANCE;
    }
}
