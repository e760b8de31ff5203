/*
 * Holds the regional tab repository, which LoadRegionalTopContinuation searches by key, and the
 * radio repository it checks for null before looking up radios.
 */
package app.podcast.loader;

import app.dispatch.HomeTabsRepository;

import billing.RadioRepository;

public final class RegionalDependencies {
    public final HomeTabsRepository regionalApi;
    public final RadioRepository cache;

    public RegionalDependencies(HomeTabsRepository regionalApi, RadioRepository cache) {
        this.regionalApi = regionalApi;
        this.cache = cache;
    }
}
