/*
 * Each instance is a no-argument provider whose index picks what invoke builds. Indexes 0 and 1
 * return properties of the object returned by c_2.j(). Indexes 2 and 3 wrap its homeTabsRepository
 * with a new RadioRepository built from Config. The companion keeps shared instances;
 * favoritesInitializer reuses index 0 and recentsInitializer reuses index 4.
 */
package app.favorites2

import app.config.Config
import app.content.Clock
import app.podcast.loader.PodcastDependencies
import app.podcast.loader.RegionalDependencies
import billing.RadioRepository

class ComponentFactory(val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val config = Config
        when (index) {
            0 -> {
                val application = com.google.common.util.concurrent.c_2.j()
                return application.analyticsManager
            }
            1 -> {
                val application = com.google.common.util.concurrent.c_2.j()
                return application.gamesRepository
            }
            2 -> {
                val application = com.google.common.util.concurrent.c_2.j()
                val repo = application.homeTabsRepository
                // Each call with index 2 or 3 builds new PodcastDependencies or
                // RegionalDependencies and a new RadioRepository.
                return PodcastDependencies(repo, RadioRepository(config))
            }
            3 -> {
                val application = com.google.common.util.concurrent.c_2.j()
                val repo = application.homeTabsRepository
                return RegionalDependencies(repo, RadioRepository(config))
            }
            else -> {
                // Any index other than 0 to 3, including negative ones, lands here, so each call
                // returns a new Clock.
                return Clock()
            }
        }
    }

    companion object {
        @JvmField
        val analyticsManagerFactory = ComponentFactory(0)
        @JvmField
        val gamesRepositoryFactory = ComponentFactory(1)
        @JvmField
        val podcastDependenciesFactory = ComponentFactory(2)
        @JvmField
        val regionalDependenciesFactory = ComponentFactory(3)
        @JvmField
        val clockFactory = ComponentFactory(4)
        @JvmField
        val favoritesInitializer = ComponentFactory(0)
        @JvmField
        val recentsInitializer = ComponentFactory(4)
    }
}
