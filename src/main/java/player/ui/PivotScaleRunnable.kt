/*
 * Scales the player artwork over 500 ms about its bottom centre: mode 0 shrinks it to 40%, and any
 * other mode returns it to full size.
 */
package player.ui

import com.garlano.ituner.ui.view.SquareImageView
import app.diag.ActivityPlayerBinding

class PivotScaleRunnable(val binding: ActivityPlayerBinding, val mode: Int) : Runnable {

    override fun run() {
        if (mode == 0) {
            val mArtwork: SquareImageView = binding.artwork
            // The pivot comes from the view's size at run time, so the view should already be laid
            // out.
            mArtwork.pivotX = mArtwork.width * 0.5f
            mArtwork.pivotY = mArtwork.height.toFloat()
            mArtwork.animate().scaleX(0.4f).scaleY(0.4f).setDuration(500L).start()
        } else {
            val mArtwork2: SquareImageView = binding.artwork
            mArtwork2.pivotX = mArtwork2.width * 0.5f
            mArtwork2.pivotY = mArtwork2.height.toFloat()
            mArtwork2.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500L).start()
        }
    }
}
