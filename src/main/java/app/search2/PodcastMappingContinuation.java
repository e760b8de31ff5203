package app.search2;

import Ld.y_2;
import Qd.f_2;
import Rd.a_2;
import W7.d_2;
import Zd.p_2;
import Sd.i_2;
import app.json.ConsentSnapshot;
import com.garlano.mytuner.dataprovider.api.PodcastItem;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PodcastMappingContinuation
	extends i_2
	implements p_2 {
	public final SearchViewModel viewModel;
	public final ConsentSnapshot request;

	public PodcastMappingContinuation(SearchViewModel searchViewModel, ConsentSnapshot request, f_2 continuation) {
		super(2, continuation);
		this.viewModel = searchViewModel;
		this.request = request;
	}

	@Override
	public final f_2 create(Object obj, f_2 continuation) {
		return new PodcastMappingContinuation(viewModel, request, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((PodcastMappingContinuation) (create(obj, (f_2) obj2))).invokeSuspend(y_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		a_2 coroutineSingletons;
		coroutineSingletons = a_2.COROUTINE_SUSPENDED;
		d_2.d0(obj);
		// A non-List value in items fails this cast with a ClassCastException.
		final List list = (List) request.items;
		final Iterable<PodcastItem> iterable = (Iterable<PodcastItem>) list;
		final ArrayList list2 = new ArrayList<Object>(Md.l.C(iterable, 10));
		final Iterator<PodcastItem> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			final PodcastItem podcastItem = iterator.next();
			// Each item becomes one Podcast with a null third field. Order is kept, and an empty
			// input gives an empty list.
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
