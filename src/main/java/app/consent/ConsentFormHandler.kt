/*
 * One object serves four callback roles, and each method casts target, payload and data to the
 * types its role needs, with flag as the only typed field. Depending on the role, it shows the
 * loaded consent form or completes a TaskCompletionSource after an optional bounded wait. It can
 * also build one child node per track, or forward to r_2.b.
 */
package app.consent

import android.app.Activity
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import app.cast.CastResult
import app.tasks.ChildFactory
import app.tasks.LatchRunnable
import app.tasks.TaskCompleteListener
import app.tasks.TaskHolder
import com.google.android.exoplayer2.source.TrackGroup
import com.google.common.collect.ImmutableList
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import p.haeg.ads.r_2
import p.haeg.ads.w3_2
import app.util.TriggerRegistry
import app.logging.Logger

class ConsentFormHandler(
    private val flag: Boolean,
    private val target: Any?,
    private val payload: Any?,
    private val data: Any?,
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener, TaskCompleteListener, ChildFactory, w3_2.a_2 {

    /**
     * Reorders the arguments into the primary constructor for the run_2 role.
     */
    constructor(target: r_2?, flag: Boolean, payload: WebView?, data: RenderProcessGoneDetail?) : this(flag, target, payload, data)

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        val manager = target as GoogleConsentManager
        val activity = payload as Activity
        val trace = data as Trace

        Logger.instance.log("ConsentForm is ready")
        runCatching { trace.stop() }

        // flag becomes the dismiss listener's consentRequired value and is also passed to
        // onLoading below.
        form.show(activity, ConsentFormDismissListener(manager, flag))

        for (listener in manager.consentListeners.toList()) {
            listener.onLoading(flag)
        }
    }

    override fun onTaskComplete(e: Exception?) {
        val holder = target as TaskHolder
        val completionSource = payload as TaskCompletionSource<Any?>
        if (e == null) {
            if (flag) {
                val countDownLatch = CountDownLatch(1)
                // Waits at most two seconds for the LatchRunnable thread to count down; the result
                // is set whether it finished or timed out.
                Thread(LatchRunnable(28, holder, countDownLatch)).start()
                val unit = TimeUnit.SECONDS
                var interrupted = false
                try {
                    var nanosTimeout = unit.toNanos(2L)
                    val deadline = System.nanoTime() + nanosTimeout
                    while (true) {
                        try {
                            countDownLatch.await(nanosTimeout, TimeUnit.NANOSECONDS)
                            break
                        } catch (ex: InterruptedException) {
                            interrupted = true
                            // After an interrupt the wait resumes with the time left. Once that is
                            // zero or negative the await returns at once, so the two-second
                            // deadline holds.
                            nanosTimeout = deadline - System.nanoTime()
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            // trySetResult leaves an already completed source unchanged instead of throwing.
            completionSource.trySetResult(data as CastResult?)
        } else {
            completionSource.trySetException(e)
        }
    }

    override fun createChildren(i: Int, t: TrackGroup, indices: IntArray): ImmutableList<Any> {
        val c = target as TriggerRegistry
        // One ChildParent is shared by all children of this group.
        val parent = ChildParent(c)
        // data must be an IntArray with an entry for group index i, and indices needs at least
        // t.length entries.
        val i1 = (data as IntArray)[i]
        val children = ImmutableList.builder<Any>()
        for (i3 in 0 until t.length) {
            val i4 = indices[i3]
            children.add(ChildNode(i, t, i3, payload as ChildSource, i4, flag, parent, i1))
        }
        return children.build()
    }

    override fun run_2(): Any? {
        return r_2.b(
            this.target as r_2,
            this.flag,
            this.payload as WebView?,
            this.data as RenderProcessGoneDetail?
        )
    }
}
