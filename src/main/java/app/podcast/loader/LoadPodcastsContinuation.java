/*
 * Kotlin SuspendLambda that turns the first items of a home tab into a list of Radio and Podcast
 * objects in the tab's order. create builds a fresh instance with the same arguments and stores
 * the scope, and invoke runs it with Unit. invokeSuspend finishes without suspending. It gathers
 * the radio ids, looks them all up in one call, then maps each item and checks for cancellation
 * before the lookup, while mapping and at the end.
 */
package app.podcast.loader;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.media2.Radio;
import app.model.HomeTabInfo;
import app.model.HomeTabItem;
import app.model.PodcastData;
import app.model.RadioRef;

import billing.RadioRepository;

import com.garlano.mytuner.dataprovider.db.objects.Podcast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class LoadPodcastsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, so an instance must be run through create or invoke before invokeSuspend
     * casts this to a CoroutineScope.
     */
    public Object scope;
    public final HomeTabInfo source;
    public final int limit;
    public final PodcastDependencies dependencies;

    public LoadPodcastsContinuation(HomeTabInfo source, int limit, PodcastDependencies dependencies, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.limit = limit;
        this.dependencies = dependencies;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        LoadPodcastsContinuation continuation2 = new LoadPodcastsContinuation(this.source, this.limit, this.dependencies, continuation);
        continuation2.scope = scope;
        return continuation2;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadPodcastsContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons useNonFatalApi = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as result is rethrown here.
        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // A limit of 0, or a tab with no items, gives the empty result, and a limit larger than
        // the item count keeps every item.
        List take = CollectionsKt.take(source.getItems(), limit);
        if (take.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        List<HomeTabItem> items = take;
        ArrayList radioRefItems = new ArrayList();
        Iterator radioRefs = items.iterator();
        while (radioRefs.hasNext()) {
            Object item = radioRefs.next();

            if (item instanceof RadioRef) {
                radioRefItems.add(item);
            }
        }

        ArrayList radioIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(radioRefItems, 10));
        Iterator refIterator = radioRefItems.iterator();
        while (refIterator.hasNext()) {
            RadioRef radio = (RadioRef) refIterator.next();
            radioIds.add(new Long(radio.id));
        }

        CoroutineScopeKt.ensureActive(coroutineScope);
        // Throws NullPointerException if cache is null, before the static lookup runs.
        dependencies.cache.getClass();
        HashMap radiosById = RadioRepository.mapRadiosById(radioIds);

        List mapped = new ArrayList();
        Iterator itemIterator = take.iterator();
        while (itemIterator.hasNext()) {
            Object it = itemIterator.next();
            // A radio missing from the map is dropped, and items that are neither RadioRef nor
            // PodcastData are skipped, so the result can be shorter than the taken items.
            if (it instanceof RadioRef) {
                Radio cached = (Radio) radiosById.get(new Long(((RadioRef) it).id));
                if (cached != null) {
                    mapped.add(cached);
                }
            } else if (it instanceof PodcastData) {
                PodcastData podcastData = (PodcastData) it;
                PodcastData podcastData3 = podcastData;
                mapped.add(new Podcast(podcastData.podcast.getPodcastId(), podcastData3.podcast.getName(), null, podcastData3.podcast.getArtistName(), podcastData3.podcast.getArtworkUrl()));
            }
            // This check also runs while mapped is empty, so a run of dropped leading items checks
            // on every pass; otherwise it runs at sizes 50, 100 and so on.
            if (mapped.size() % 50 == 0) {
                JobKt.ensureActive(coroutineScope.getCoroutineContext());
            }
        }

        // A cancelled job throws here instead of returning a partial list.
        JobKt.ensureActive(coroutineScope.getCoroutineContext());
        return mapped;
    }
}
