package app.tooltip

import com.skydoves.balloon.Balloon
import android.view.View

// Passes the clicked view on and then dismisses the balloon; both variants behave alike.
class BalloonClickLambda(
    private val taskCallback: (View) -> Unit,
    private val bridge: Balloon,
    private val index: Int,
) : (View) -> Unit {
    /**
     * The callback always runs before dismiss, even though dismissWhenClicked is false.
     */
    override fun invoke(v: View) {
        when (index) {
            0 -> {
                taskCallback.invoke(v)
                bridge.dismiss()
            }
            else -> {
                taskCallback.invoke(v)
                bridge.dismiss()
            }
        }
    }
}
