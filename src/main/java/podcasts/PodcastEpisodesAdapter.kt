package podcasts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.playable.MediaId
import app.media2.PodcastEpisode
import com.squareup.picasso.Picasso
import com.tordato.countryradios.R

/**
 * A podcast's episodes, newest first: each row shows the episode's artwork and title, and the
 * playing episode's row is marked. A tap hands the episode to [onItemClickListener].
 */
class PodcastEpisodesAdapter(context: Context) : RecyclerView.Adapter<PodcastEpisodesAdapter.EpisodeViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var episodes: List<PodcastEpisode> = emptyList()

    /** Gets the tapped episode; null ignores taps. */
    var onItemClickListener: ((PodcastEpisode) -> Unit)? = null

    /** Whether the episode [playingId] is playing; only then is its row marked. */
    private var playing = false
    private var playingId: MediaId? = null

    /** Marks the row of the episode [mediaId] while [active] (it plays); otherwise no row. */
    fun updateSelectedPosition(active: Boolean, mediaId: MediaId?) {
        playing = active
        playingId = mediaId
        notifyDataSetChanged()
    }

    /** The same as [updateSelectedPosition]. */
    fun updatePlayback(active: Boolean, mediaId: MediaId?) = updateSelectedPosition(active, mediaId)

    /** Shows [items], the episodes, in place of the rows shown so far. */
    fun submit(context: Context, items: List<Any?>) {
        episodes = items.filterIsInstance<PodcastEpisode>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder =
        EpisodeViewHolder(inflater.inflate(R.layout.adapter_item_track, parent, false))

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        holder.title.text = episode.title
        val imageUrl = episode.imageURL
        if (!imageUrl.isNullOrEmpty()) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.ic_placeholder_square).into(holder.artwork)
        } else {
            holder.artwork.setImageResource(R.drawable.ic_placeholder_square)
        }
        holder.itemView.isSelected = playing && playingId?.matches(episode.mediaID) == true
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(episode) }
    }

    /** A row: the episode's artwork and title. */
    class EpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val artwork: ImageView = view.findViewById<ImageView>(R.id.artwork)!!
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
    }
}
