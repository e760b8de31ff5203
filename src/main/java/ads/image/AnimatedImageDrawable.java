package ads.image;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public final class AnimatedImageDrawable
extends LevelListDrawable {

    public final ImageView imageView;
    public int currentLevel = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long frameDelayMs = 100L;

    public AnimatedImageDrawable(ImageView imageView) {
        this.imageView = imageView;
    }

    // Adds the image view's current frame as a new level and schedules the next check.
    public final void advance() {
        Drawable drawable = this.imageView.getDrawable();
        Drawable current = this.getCurrent();
        // A level is added only when the view shows a non-null drawable other than the current
        // one. Levels start at 0 and grow by one.
        if ((current == null || current != drawable) && drawable != null) {
            int n = this.currentLevel;
            this.addLevel(n, n, drawable);
            this.setLevel(this.currentLevel);
            ++this.currentLevel;
        }
        // Clearing pending callbacks first keeps at most one delayed check queued.
        this.handler.removeCallbacksAndMessages(null);
        // The next check is queued only while a host shows this drawable; a later draw restarts it.
        Drawable.Callback callback = this.getCallback();
        if (callback != null && (!(callback instanceof View) || ((View) callback).isAttachedToWindow())) {
            this.handler.postDelayed(this::advance, this.frameDelayMs);
        }
    }

    public final void draw(Canvas canvas) {
        // Every draw calls advance first, so drawing itself drives frame capture.
        this.advance();
        super.draw(canvas);
    }
}
