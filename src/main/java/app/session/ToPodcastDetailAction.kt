/*
 * Navigation directions to the podcast detail destination, carrying one podcast as the argument
 * argPodcast. The bundle is rebuilt on every read of arguments, and equality and hash depend only
 * on the podcast.
 */
package app.session

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.R
import java.io.Serializable

class ToPodcastDetailAction(
    @JvmField val podcast: Podcast
) : NavDirections {
    override val actionId: Int get() = R.id.actionToPodcastDetailFragment
    override val arguments: Bundle get() = Bundle().apply {
        // The Podcast class is checked at runtime: Parcelable is preferred, Serializable is the
        // fallback, and a class that is neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
            putParcelable("argPodcast", podcast as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
            putSerializable("argPodcast", podcast as Serializable)
        } else {
            throw UnsupportedOperationException(
                Podcast::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToPodcastDetailAction) {
            return false
        }
        return podcast == other.podcast
    }

    override fun hashCode(): Int = podcast.hashCode()

    override fun toString(): String = "ActionToPodcastDetailFragment(argPodcast=$podcast)"
}
