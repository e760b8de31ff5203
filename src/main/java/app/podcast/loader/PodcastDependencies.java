/*
 * Holds a home-tab repository and a radio repository for LoadPodcastsContinuation, which checks
 * that cache is not null before its radio lookup.
 */
package app.podcast.loader;

import app.dispatch.HomeTabsRepository;

import billing.RadioRepository;

public final class PodcastDependencies {
    public final HomeTabsRepository podcastApi;
    public final RadioRepository cache;

    public PodcastDependencies(HomeTabsRepository podcastApi, RadioRepository cache) {
        this.podcastApi = podcastApi;
        this.cache = cache;
    }
}
