package app.search2;

import S3.ExecutorHolder;
import androidx.lifecycle.d0;
import androidx.lifecycle.g0_2;
import app.favorites.FavoritesManager;
import app.search.SearchRepository;
import billing.RadioRepository;

public final class PodcastViewModelFactory implements g0_2 {
	public final RadioRepository podcastApi;
	public final FavoritesManager database;
	public final ExecutorHolder settings;

	public PodcastViewModelFactory(RadioRepository podcastApi, FavoritesManager database, ExecutorHolder settings) {
		this.podcastApi = podcastApi;
		this.database = database;
		this.settings = settings;
	}

	@Override
	public final d0 b(Class modelClass) {
		return new SearchViewModel(SearchRepository.INSTANCE, podcastApi, database, settings);
	}
}
