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
import ui.LayoutUtils

/**
 * Inflates the mini player layout into itself and binds its views. Construction throws if any
 * required view is missing from the layout.
 */
class MiniPlayerView(context: Context) : FrameLayout(context, null, 0, 0) {
    val binding: AlarmExecutionPipeline?
    val root: ViewGroup
    val hasPlayableGroup: Group
    val playableIcon: ImageView
    val ibIconMore: ImageButton
    val ibIconPlay: ImageButton
    val ibIconFav: ImageButton
    val ibIconPro: ImageButton
    val tvTitle: TextView
    val tvSubtitle: TextView

    init {
        val inflater = LayoutUtils.layoutInflater(this.context)
        val view = inflater.inflate(2131558473,
            this,
            false)
        addView(view)

        // Fails on the first view that the inflated layout does not contain
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val iconLoading = view.findViewById<android.view.View>(2131361958) as LottieAnimationView? ?: missing(2131361958)

        val playAnim = view.findViewById<android.view.View>(2131361959) as LottieAnimationView? ?: missing(2131361959)

        // Some lookups keep no reference and only make sure the view exists.
        view.findViewById<android.view.View>(2131362244) as CardView? ?: missing(2131362244)

        val groupButtons = view.findViewById<android.view.View>(2131362262) as Group? ?: missing(2131362262)

        hasPlayableGroup = view.findViewById<android.view.View>(2131362267) as Group? ?: missing(2131362267)

        ibIconFav = view.findViewById<android.view.View>(2131362327) as ImageButton? ?: missing(2131362327)

        ibIconMore = view.findViewById<android.view.View>(2131362328) as ImageButton? ?: missing(2131362328)

        ibIconPlay = view.findViewById<android.view.View>(2131362329) as ImageButton? ?: missing(2131362329)

        ibIconPro = view.findViewById<android.view.View>(2131362330) as ImageButton? ?: missing(2131362330)

        playableIcon = view.findViewById<android.view.View>(2131362390) as ShapeableImageView? ?: missing(2131362390)

        view.findViewById<android.view.View>(2131362814) as Guideline? ?: missing(2131362814)
        view.findViewById<android.view.View>(2131362817) as Guideline? ?: missing(2131362817)
        view.findViewById<android.view.View>(2131362819) as Guideline? ?: missing(2131362819)
        view.findViewById<android.view.View>(2131362820) as Guideline? ?: missing(2131362820)
        view.findViewById<android.view.View>(2131362821) as Guideline? ?: missing(2131362821)
        view.findViewById<android.view.View>(2131362833) as ImageView? ?: missing(2131362833)
        view.findViewById<android.view.View>(2131362834) as TextView? ?: missing(2131362834)
        view.findViewById<android.view.View>(2131362835) as ImageView? ?: missing(2131362835)
        view.findViewById<android.view.View>(2131362836) as ImageView? ?: missing(2131362836)
        view.findViewById<android.view.View>(2131363067) as LinearLayout? ?: missing(2131363067)
        view.findViewById<android.view.View>(2131363068) as ImageView? ?: missing(2131363068)

        tvSubtitle = view.findViewById<android.view.View>(2131363138) as TextView? ?: missing(2131363138)

        tvTitle = view.findViewById<android.view.View>(2131363141) as TextView? ?: missing(2131363141)

        // The layout's root must be a ConstraintLayout, or this cast throws. hidePlayable fades
        // within this root.
        val layout = view as ConstraintLayout
        // The pipeline fields serve as a view holder. context is the root, lock the loading
        // animation, configStore the play animation and listeners the button group. Other code
        // reads them back by these names.
        val pipeline = AlarmExecutionPipeline()
        pipeline.context = layout
        pipeline.lock = iconLoading
        pipeline.configStore = playAnim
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
        // Any animation still running on the group is cleared before the fade-out starts.
        hasPlayableGroup.clearAnimation()

        val root = binding.context as ConstraintLayout
        with(PlaylistUtils) { hasPlayableGroup.fadeOut(root) }
    }
}
