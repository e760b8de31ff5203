/*
 * Builds and shows a one-off balloon tooltip that points at an anchor view, with an oval overlay
 * and an icon. Every built-in dismiss trigger is switched off. Instead, an overlay click dismisses
 * the balloon, and a balloon click runs the caller's callback and then dismisses. Taps on the
 * balloon's body window that fall inside the anchor's screen bounds reach the same callback
 * through AnchorTouchListener, GestureDetector and TapGestureListener.
 */
package app.tooltip

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayOval
import com.tordato.countryradios.R
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.GestureDetector
import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt

object Tooltips {
    /**
     * Uses the activity as both the context and the lifecycle owner that ties the balloon to its
     * lifecycle.
     */
    fun show(
        activity: AppCompatActivity,
        message: String,
        backgroundResId: Int,
        target: View,
        prefKey: String,
        onBalloonTouched: (View) -> Unit,
    ) {
        showBalloon(
            activity,
            activity,
            message,
            backgroundResId,
            target,
            prefKey,
            onBalloonTouched,
        )
    }

    fun showBalloon(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        tooltipText: String,
        backgroundResId: Int,
        anchor: View,
        prefKey: String,
        onBalloonTouched: (View) -> Unit,
    ) {
        val builder =
            Balloon.Builder(context).apply {
                this.lifecycleOwner = lifecycleOwner
                // At any density of 1 or more, Int.MIN_VALUE dp converts to at or below
                // Int.MIN_VALUE pixels, and roundToInt clamps it back to Int.MIN_VALUE.
                this.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    Int.MIN_VALUE.toFloat(),
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                this.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    Int.MIN_VALUE.toFloat(),
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                // Dimensions use the system display metrics, not the context's: 10dp at density
                // 2.75 is 27.5, which roundToInt takes up to 28 pixels.
                this.paddingLeft = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                this.paddingTop = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                this.paddingRight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                this.paddingBottom = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                this.text = tooltipText
                this.textColor = ContextCompat.getColor(context, R.color.balloon_text_color)
                this.backgroundColor = ContextCompat.getColor(context, R.color.balloon_bg_color)
                // mutate gives the drawable its own state, so changes to it don't reach other
                // users of the resource; an unresolved resource leaves the icon null.
                this.iconDrawable = (AppCompatResources.getDrawable(context, backgroundResId))?.mutate()
                this.iconWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    35f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                this.iconHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    35f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                this.arrowOrientation = ArrowOrientation.START
                this.balloonAnimation = BalloonAnimation.CIRCULAR
                // No automatic dismiss: the served balloon library dismisses at once after any duration but -1.
                this.autoDismissDuration = -1L
                this.isVisibleOverlay = true
                this.overlayColor = ContextCompat.getColor(context, R.color.balloon_overlay_color)
                this.overlayShape = BalloonOverlayOval
                this.overlayPaddingColor = ContextCompat.getColor(context, R.color.app_color)
                // The overlay padding stays a float, so unlike the sizes above it is not rounded.
                this.overlayPadding =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3f,
                        Resources.getSystem().displayMetrics,
                    )
                // For a blank key, no preference name and no show limit are set.
                if (prefKey.isNotBlank()) {
                    this.preferenceName = prefKey
                    this.showTimes = 1
                }
                // With all four flags off and the -1 duration, the only ways to close the balloon
                // are the listeners attached after build.
                this.dismissWhenTouchOutside = false
                this.dismissWhenShowAgain = false
                this.dismissWhenClicked = false
                this.dismissWhenOverlayClicked = false
            }
        val balloon = builder.build()
        balloon.setOnBalloonOverlayClickListener { BalloonActionLambda(balloon, 0)() }
        val onClick = BalloonClickLambda(onBalloonTouched, balloon, 0)
        balloon.setOnBalloonClickListener(onClick)
        // This second instance, used for anchor taps, runs the callback and dismisses just like
        // the balloon click.
        val onAnchorTap = BalloonClickLambda(onBalloonTouched, balloon, 1)
        val gestureDetector =
            GestureDetector(anchor.context, TapGestureListener(onAnchorTap, anchor))
        // Touches on the balloon's body window that fall inside the anchor's bounds are consumed;
        // a single tap there calls onAnchorTap with the anchor.
        balloon.bodyWindow.setTouchInterceptor(
            AnchorTouchListener(anchor, Rect(), gestureDetector)
        )
        // Shown above the anchor when it can show; posting defers showing to the anchor's message
        // queue, after the current pass.
        balloon.showAlignTop(anchor, 0, 0)
        balloon.bodyWindow.getContentView()
    }
}
