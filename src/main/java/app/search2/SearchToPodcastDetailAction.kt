/*
 * Describes the navigation from search to podcast details, carrying one podcast in the arguments
 * bundle.
 */
package app.search2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.R
import java.io.Serializable

/**
 * As a data class, two actions holding equal podcasts compare equal and share a hash code.
 */
data class SearchToPodcastDetailAction(val podcast: Podcast):
    NavDirections {
    override val actionId: Int
        get() = R.id.actionSearchFragmentToPodcastDetailFragment

    override val arguments: Bundle
        get() {
            // A new bundle is built each time arguments is read.
            val result = Bundle()
            // Parcelable is checked first, so a podcast type that implements both interfaces is
            // stored as Parcelable. If it implements neither, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putParcelable("argPodcast", this.podcast as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putSerializable("argPodcast", this.podcast as Serializable)
            } else {
                throw UnsupportedOperationException(Podcast::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun toString(): String {
        return "ActionSearchFragmentToPodcastDetailFragment(argPodcast=" + podcast + ")"
    }
}
