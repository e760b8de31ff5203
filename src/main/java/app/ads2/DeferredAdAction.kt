/*
 * A one-argument function that runs one of four behaviours chosen by kind, casting the four
 * captured values to whatever that behaviour needs. A mismatched value fails with
 * ClassCastException at call time. Kind 0 sets a shared flag and forwards its argument. Kind 1
 * starts an image load into a view. Kind 2 ends a trace and may report config and launch a task.
 * Any other kind returns a Maybe that loads a native ad by network name.
 */
package app.ads2

import Q1.B_2
import Q1.G_2
import Q1.k_2
import adfallback.FallbackFunction
import adloading.NativeAdLoader
import app.datasource.ContentProviderDatabaseDataSource
import revenue.PaidEventListener
import app.nativead2.NativeAdViewInflater
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import com.criteo.publisher.advancednative.f_2
import com.criteo.publisher.advancednative.g_2
import com.google.firebase.perf.metrics.Trace
import configtasks.FetchedConfigTask
import java.net.URL
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ads.nativead.NativeAdManager
import app.ads3.RadioApplication
import reporting.ValueReporter
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope
import io.reactivex.Maybe
import io.reactivex.internal.fuseable.ScalarCallable
import mainthread.MainThreadSchedulers

/**
 * One-argument function whose behaviour is selected by [kind]; the four captured
 * values are interpreted differently for each kind.
 */
class DeferredAdAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        // Kinds 0, 1 and 2 are matched exactly; any other value, such as 3 or -1, takes the native
        // ad path.
        return when (kind) {
            0 -> {
                // The argument must be a k_2 or the cast throws.
                val entry = p as k_2
                (first as Ref.BooleanRef).element = true
                val emptyList = Md.t_2.b
                (second as G_2).a(
                    third as B_2,
                    fourth as Bundle?,
                    entry,
                    emptyList
                )
                // Kinds 0 to 2 return Unit whatever the call does.
                Unit
            }
            1 -> {
                val resource = p as q7.a_2
                // The URL is passed to load as its string form.
                val request = (first as g_2).a
                    .load((second as URL).toString())
                // A null drawable leaves the request without a placeholder.
                val placeholderDrawable = third as Drawable?
                val requestCreator = if (placeholderDrawable != null) {
                    request.placeholder(placeholderDrawable)
                } else {
                    request
                }
                // The argument, wrapped in f_2, goes with the target ImageView.
                requestCreator.into(fourth as ImageView, f_2(resource))
                Unit
            }
            2 -> {
                val fetched = p as Boolean?
                val t = (first as Trace)
                // The trace is stopped before the scope check, so it ends even when the scope has
                // been cancelled.
                t.stop()
                val coroutineScope = (second as CoroutineScope)
                // A cancelled scope skips both the report and the task launch.
                if (coroutineScope.isActive) {
                    // A null argument throws here through !!.
                    if (fetched!!) {
                        val config = ((third as Je.g_2).c as RadioApplication).fetchedRemoteConfigParams()
                        pf.d_2.a.a("fetchedRemoteConfigParams()")
                        ValueReporter.report(null, "FETCHED_REMOTE_CONFIG_DATA", config.data)
                    }
                    // Launched in GlobalScope, so the task outlives the checked scope and runs
                    // whether or not the fetch succeeded.
                    GlobalScope.launch(block = FetchedConfigTask(fourth as me.h_2, null))
                }
                Unit
            }
            else -> {
                val networkName = p as String
                // Stays the result when loading fails
                var result: Maybe<Any?> = Maybe.empty()
                val nativeAdManager = (first as NativeAdManager)

                // Failures from findNetwork or the loader constructor are caught and logged,
                // leaving result empty.
                try {
                    val network = nativeAdManager.dataSource
                        .findNetwork(networkName)

                    val context = (second as Context)
                    val loadFlag = third as Boolean?
                    val viewInflater = fourth as NativeAdViewInflater
                    val paidEventListener = nativeAdManager.paidEventListener
                    val loader = NativeAdLoader(
                        network,
                        context,
                        viewInflater,
                        paidEventListener,
                        loadFlag
                    )
                    val source = Maybe.create(loader)
                    // A scalar source is wrapped directly without switching to the main thread.
                    val single: Maybe<Any?> = if ((source as Any) is ScalarCallable<*>) {
                        Maybe.fromCallable(source as ScalarCallable<*>)
                    } else {
                        source.subscribeOn(MainThreadSchedulers.mainThread())
                    }
                    // Later errors go to FallbackFunction, which is given the empty Maybe that
                    // result still holds at this point.
                    result = single.onErrorResumeNext(FallbackFunction(result, 5))

                } catch (e: Exception) {
                    val logger = pf.d_2.a
                    logger.m("NativeWrapper")
                    logger.k("Error while loading native from $networkName")
                }
                // This is the empty Maybe when setup threw.
                result
            }
        }
    }
}
