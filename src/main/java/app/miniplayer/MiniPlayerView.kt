/*
 * Builds the mini player widget by inflating its layout into this FrameLayout and checking that
 * every required child view is present. Views that other code uses are kept as fields. Some of
 * them are also gathered into an AlarmExecutionPipeline held in binding, through which callers
 * reach the animations and buttons. hidePlayable fades out the group stored in that holder.
 */
package app.miniplayer

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import alarm.pipeline.AlarmExecutionPipeline
import app.playlist.util.PlaylistUtils
import android.view.LayoutInflater
import com.tordato.countryradios.R

class MiniPlayerView(context: Context) : FrameLayout(context, null, 0, 0) {
    /**
     * Assigned a non-null holder in init; it holds the root layout, the loading and play
     * animations, the button group and three buttons.
     */
    val binding: AlarmExecutionPipeline?
    val root: ViewGroup
    /**
     * This is the group_playable group; hidePlayable works on a different group.
     */
    val hasPlayableGroup: Group
    val playableIcon: ImageView
    val ibIconMore: ImageButton
    val ibIconPlay: ImageButton
    val ibIconFav: ImageButton
    val ibIconPro: ImageButton
    val tvTitle: TextView
    val tvSubtitle: TextView

    init {
        val inflater = LayoutInflater.from(this.context)
        // Inflating against this view gives the child its layout parameters, while passing false
        // leaves the addView call below to attach it exactly once.
        val view = inflater.inflate(R.layout.view_mini_player,
            this,
            false)
        addView(view)

        // Fails on the first view that the inflated layout does not contain
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val iconLoading = view.findViewById<android.view.View>(R.id.anim_loading) as LottieAnimationView? ?: missing(R.id.anim_loading)

        val playAnim = view.findViewById<android.view.View>(R.id.anim_play) as LottieAnimationView? ?: missing(R.id.anim_play)

        // Lookups whose result is discarded still run for the check, so a layout without any of
        // these views fails here with the missing view's resource name.
        view.findViewById<android.view.View>(R.id.card_mini_player) as CardView? ?: missing(R.id.card_mini_player)

        val groupButtons = view.findViewById<android.view.View>(R.id.group_buttons) as Group? ?: missing(R.id.group_buttons)

        hasPlayableGroup = view.findViewById<android.view.View>(R.id.group_playable) as Group? ?: missing(R.id.group_playable)

        ibIconFav = view.findViewById<android.view.View>(R.id.ib_icon_fav) as ImageButton? ?: missing(R.id.ib_icon_fav)

        ibIconMore = view.findViewById<android.view.View>(R.id.ib_icon_more) as ImageButton? ?: missing(R.id.ib_icon_more)

        ibIconPlay = view.findViewById<android.view.View>(R.id.ib_icon_play) as ImageButton? ?: missing(R.id.ib_icon_play)

        ibIconPro = view.findViewById<android.view.View>(R.id.ib_icon_pro) as ImageButton? ?: missing(R.id.ib_icon_pro)

        // The icon is looked up as a ShapeableImageView but stored under the plain ImageView type.
        playableIcon = view.findViewById<android.view.View>(R.id.iv_playable) as ShapeableImageView? ?: missing(R.id.iv_playable)

        view.findViewById<android.view.View>(R.id.guide_start) as Guideline? ?: missing(R.id.guide_start)
        view.findViewById<android.view.View>(R.id.guide_end) as Guideline? ?: missing(R.id.guide_end)
        view.findViewById<android.view.View>(R.id.guide_top) as Guideline? ?: missing(R.id.guide_top)
        view.findViewById<android.view.View>(R.id.guide_bottom) as Guideline? ?: missing(R.id.guide_bottom)
        view.findViewById<android.view.View>(R.id.guide_center) as Guideline? ?: missing(R.id.guide_center)
        view.findViewById<android.view.View>(R.id.iv_mini_artwork) as ImageView? ?: missing(R.id.iv_mini_artwork)
        view.findViewById<android.view.View>(R.id.tv_mini_label) as TextView? ?: missing(R.id.tv_mini_label)
        view.findViewById<android.view.View>(R.id.iv_mini_badge) as ImageView? ?: missing(R.id.iv_mini_badge)
        view.findViewById<android.view.View>(R.id.iv_mini_live) as ImageView? ?: missing(R.id.iv_mini_live)
        view.findViewById<android.view.View>(R.id.top_bar) as LinearLayout? ?: missing(R.id.top_bar)
        view.findViewById<android.view.View>(R.id.top_bar_icon) as ImageView? ?: missing(R.id.top_bar_icon)

        tvSubtitle = view.findViewById<android.view.View>(R.id.tv_subtitle_text) as TextView? ?: missing(R.id.tv_subtitle_text)

        tvTitle = view.findViewById<android.view.View>(R.id.tv_title_text) as TextView? ?: missing(R.id.tv_title_text)

        // The inflated root must be a ConstraintLayout, or this cast throws; it serves as both
        // root and the holder's context.
        val layout = view as ConstraintLayout
        val pipeline = AlarmExecutionPipeline()
        pipeline.context = layout
        pipeline.lock = iconLoading
        pipeline.configStore = playAnim
        // listeners receives the group_buttons group, which is the group hidePlayable fades out.
        pipeline.listeners = groupButtons
        pipeline.favButton = ibIconFav
        pipeline.playButton = ibIconPlay
        pipeline.proButton = ibIconPro
        binding = pipeline
        root = layout
    }

    fun hidePlayable() {
        if (binding == null) {
            return
        }

        val hasPlayableGroup = binding.listeners as Group
        // clearAnimation stops any animation still attached to the group before the fade-out
        // begins.
        hasPlayableGroup.clearAnimation()

        val root = binding.context as ConstraintLayout
        // fadeOut comes from PlaylistUtils and receives the root layout together with the group.
        with(PlaylistUtils) { hasPlayableGroup.fadeOut(root) }
    }
}
