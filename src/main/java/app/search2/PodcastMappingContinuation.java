/*
 * Suspend lambda that turns the items of a ConsentSnapshot into Podcast objects. It keeps one
 * entry per input, in the same order, and returns the new list directly without suspending.
 */
package app.search2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.json.ConsentSnapshot;
import com.garlano.mytuner.dataprovider.api.PodcastItem;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PodcastMappingContinuation
	extends SuspendLambda
	implements Function2<Object, Object, Object> {
	public final SearchViewModel viewModel;
	public final ConsentSnapshot request;

	public PodcastMappingContinuation(SearchViewModel searchViewModel, ConsentSnapshot request, Continuation continuation) {
		super(2, continuation);
		this.viewModel = searchViewModel;
		this.request = request;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new PodcastMappingContinuation(viewModel, request, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((PodcastMappingContinuation) (create(obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons;
		coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		// Assumes items is a List of PodcastItem; any other type fails at this cast or while
		// iterating.
		final List list = (List) request.items;
		final Iterable<PodcastItem> iterable = (Iterable<PodcastItem>) list;
		// Because the input is a collection, the capacity equals its size. For example, three
		// items give capacity 3, so the list never grows. An empty input gives an empty result.
		final ArrayList list2 = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
		final Iterator<PodcastItem> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			final PodcastItem podcastItem = iterator.next();
			// The arguments are id, name, a null third value, artist name and artwork URL, copied
			// from the item unchanged.
			list2.add(
				new Podcast(
					podcastItem.getPodcastId(),
					podcastItem.getName(),
					null,
					podcastItem.getArtistName(),
					podcastItem.getArtworkUrl()
				)
			);
		}
		return list2;
	}
}
