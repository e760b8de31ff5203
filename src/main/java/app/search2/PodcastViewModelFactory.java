/*
 * ViewModel factory that builds a SearchViewModel from the shared SearchRepository singleton and
 * the three dependencies it was given.
 */
package app.search2;

import app.util3.ExecutorHolder;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.favorites.FavoritesManager;
import app.search.SearchRepository;
import billing.RadioRepository;

public final class PodcastViewModelFactory implements ViewModelProvider.Factory {
	public final RadioRepository podcastApi;
	public final FavoritesManager database;
	public final ExecutorHolder settings;

	public PodcastViewModelFactory(RadioRepository podcastApi, FavoritesManager database, ExecutorHolder settings) {
		this.podcastApi = podcastApi;
		this.database = database;
		this.settings = settings;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final <T extends ViewModel> T create(Class<T> modelClass) {
		return (T) new SearchViewModel(SearchRepository.INSTANCE, podcastApi, database, settings);
	}
}
