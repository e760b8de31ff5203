package animations

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import alarm.pipeline.AlarmExecutionPipeline

/**
 * Run when the mini player's buttons have faded in (kind 20): each view of the button group is
 * left fully shown, also when the fade was cut short.
 */
class AnimationEndAction(val binding: AlarmExecutionPipeline, val kind: Int) : Runnable {

    override fun run() {
        val group = binding.animatedGroup as Group
        val root = binding.root as ConstraintLayout
        for (id in group.referencedIds) {
            val view = root.getViewById(id) ?: continue
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
    }
}
