package podcasts

import com.garlano.mytuner.dataprovider.db.objects.Podcast

/**
 * The podcast detail screen's navigation argument: the podcast shown ("argPodcast").
 */
data class PodcastDetailFragmentArgs(val argPodcast: Podcast)
