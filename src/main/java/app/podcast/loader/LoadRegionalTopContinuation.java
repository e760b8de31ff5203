/*
 * Kotlin SuspendLambda that loads the regional top tab, found under the fixed key
 * "REGIONAL_APP_COUNTRY_TOP", and maps its first items into Radio and Podcast objects in order.
 * create copies the dependencies and limit into a new instance and stores the scope, and invoke
 * runs it with Unit. invokeSuspend finishes without suspending. A missing tab is logged and gives
 * an empty list. Otherwise radio ids are looked up in one batch and each item is mapped, with
 * cancellation checked before the lookup, during mapping and at the end.
 */
package app.podcast.loader;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.dispatch.HomeTabsRepository;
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

import logging.Logger;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class LoadRegionalTopContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled in only by create; invokeSuspend casts it to a CoroutineScope, so it must be set
     * first.
     */
    public Object scope;
    public final RegionalDependencies dependencies;
    public final String tabKey;
    public final int limit;

    public LoadRegionalTopContinuation(RegionalDependencies dependencies, int limit, Continuation continuation) {
        super(2, continuation);
        this.dependencies = dependencies;
        // The key is fixed in the constructor, so each instance made by create looks up the same
        // tab.
        this.tabKey = "REGIONAL_APP_COUNTRY_TOP";
        this.limit = limit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        LoadRegionalTopContinuation continuation2 = new LoadRegionalTopContinuation(this.dependencies, this.limit, continuation);
        continuation2.scope = scope;
        return continuation2;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadRegionalTopContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons useNonFatalApi = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in result before doing work.
        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RegionalDependencies dependencies0 = this.dependencies;
        HomeTabsRepository orCreateFallback0 = dependencies0.regionalApi;
        String viewUrl0 = this.tabKey;
        HomeTabInfo homeTabInfo0 = orCreateFallback0.findTabByType(viewUrl0);
        // Returns an empty list instead of throwing when the repository has no tab for the key.
        if (homeTabInfo0 == null) {
            Logger.logger.log("Tab not found: ".concat(viewUrl0));
            return EmptyList.INSTANCE;
        }

        // Items beyond limit are ignored, and a limit of 0 or a tab with no items ends here with
        // an empty list.
        List take = CollectionsKt.take(homeTabInfo0.getItems(), this.limit);
        if (take.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        List<HomeTabItem> items = take;
        ArrayList radioRefItems = new ArrayList();
        Iterator radios = items.iterator();
        while (radios.hasNext()) {
            Object element = radios.next();
            if (element instanceof RadioRef) {
                radioRefItems.add(element);
            }
        }

        ArrayList radioIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(radioRefItems, 10));
        Iterator refIterator = radioRefItems.iterator();
        while (refIterator.hasNext()) {
            RadioRef radio = (RadioRef) refIterator.next();
            radioIds.add(new Long(radio.id));
        }

        // Cancellation is checked once before the batch lookup so a cancelled job skips it.
        CoroutineScopeKt.ensureActive(coroutineScope);
        // Throws NullPointerException when cache is null, before the static lookup.
        dependencies0.cache.getClass();
        HashMap radiosById = RadioRepository.mapRadiosById(radioIds);

        List mapped = new ArrayList();
        Iterator itemIterator = take.iterator();
        while (itemIterator.hasNext()) {
            Object it = itemIterator.next();
            // A radio absent from the map is left out, and items of other types are skipped, so
            // the result may be shorter than take.
            if (it instanceof RadioRef) {
                Radio cached = (Radio) radiosById.get(new Long(((RadioRef) it).id));
                if (cached != null) {
                    mapped.add(cached);
                }
            } else if (it instanceof PodcastData) {
                PodcastData podcastData3 = (PodcastData) it;
                PodcastData podcastData = podcastData3;
                PodcastData podcastData2 = podcastData3;
                mapped.add(new Podcast(podcastData2.podcast.getPodcastId(), podcastData.podcast.getName(), null, podcastData.podcast.getArtistName(), podcastData2.podcast.getArtworkUrl()));
            }
            // Also true while mapped is empty, so leading dropped items trigger a check on each
            // pass; after that the check runs at every fiftieth mapped element.
            if (mapped.size() % 50 == 0) {
                JobKt.ensureActive(coroutineScope.getCoroutineContext());
            }
        }

        // A last check makes a cancelled job throw rather than return the mapped list.
        JobKt.ensureActive(coroutineScope.getCoroutineContext());
        return mapped;
    }
}
