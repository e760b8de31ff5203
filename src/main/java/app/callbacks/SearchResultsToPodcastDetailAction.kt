/*
 * Navigation directions for one action that carry a single Podcast argument under the key
 * "argPodcast". The Bundle is rebuilt on every read of arguments, and equality and hashing depend
 * only on that podcast.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import java.io.Serializable

public class SearchResultsToPodcastDetailAction(
    public val argPodcast: Podcast,
) : NavDirections {
    public override val actionId: Int = app.R.id.action_SearchResultsFullFragment_to_podcastDetailFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type test runs at runtime: Parcelable wins if Podcast implements both,
            // Serializable is the fallback, and a type implementing neither makes every read of
            // arguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putParcelable("argPodcast", this.argPodcast as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putSerializable("argPodcast", this.argPodcast as Serializable)
            } else {
                throw UnsupportedOperationException(Podcast::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so a subclass instance is never equal even when it holds
        // the same podcast.
        if (other == null || this::class.java != other::class.java) {
            return false
        }
        other as SearchResultsToPodcastDetailAction

        if (argPodcast != other.argPodcast) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return argPodcast.hashCode()
    }

    public override fun toString(): String {
        return "ActionSearchResultsFullFragmentToPodcastDetailFragment(argPodcast=${argPodcast})"
    }
}
