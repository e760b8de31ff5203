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
import com.facebook.appevents.n_2
import com.google.android.material.imageview.ShapeableImageView
import alarm.pipeline.AlarmExecutionPipeline
import app.playlist.util.PlaylistUtils
import android.view.LayoutInflater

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
        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(2131558473,
            this,
            false)
        addView(view)

        // Fails on the first view that the inflated layout does not contain
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val iconLoading = n_2.f(2131361958, view) as LottieAnimationView? ?: missing(2131361958)

        val playAnim = n_2.f(2131361959, view) as LottieAnimationView? ?: missing(2131361959)

        // Some lookups keep no reference and only make sure the view exists.
        n_2.f(2131362244, view) as CardView? ?: missing(2131362244)

        val groupButtons = n_2.f(2131362262, view) as Group? ?: missing(2131362262)

        hasPlayableGroup = n_2.f(2131362267, view) as Group? ?: missing(2131362267)

        ibIconFav = n_2.f(2131362327, view) as ImageButton? ?: missing(2131362327)

        ibIconMore = n_2.f(2131362328, view) as ImageButton? ?: missing(2131362328)

        ibIconPlay = n_2.f(2131362329, view) as ImageButton? ?: missing(2131362329)

        ibIconPro = n_2.f(2131362330, view) as ImageButton? ?: missing(2131362330)

        playableIcon = n_2.f(2131362390, view) as ShapeableImageView? ?: missing(2131362390)

        n_2.f(2131362814, view) as Guideline? ?: missing(2131362814)
        n_2.f(2131362817, view) as Guideline? ?: missing(2131362817)
        n_2.f(2131362819, view) as Guideline? ?: missing(2131362819)
        n_2.f(2131362820, view) as Guideline? ?: missing(2131362820)
        n_2.f(2131362821, view) as Guideline? ?: missing(2131362821)
        n_2.f(2131362833, view) as ImageView? ?: missing(2131362833)
        n_2.f(2131362834, view) as TextView? ?: missing(2131362834)
        n_2.f(2131362835, view) as ImageView? ?: missing(2131362835)
        n_2.f(2131362836, view) as ImageView? ?: missing(2131362836)
        n_2.f(2131363067, view) as LinearLayout? ?: missing(2131363067)
        n_2.f(2131363068, view) as ImageView? ?: missing(2131363068)

        tvSubtitle = n_2.f(2131363138, view) as TextView? ?: missing(2131363138)

        tvTitle = n_2.f(2131363141, view) as TextView? ?: missing(2131363141)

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
