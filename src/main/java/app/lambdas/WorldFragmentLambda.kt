/*
 * Packs many one-argument callbacks into one class, with the kind code choosing among them:
 * rendering a genre screen's load state, building a delayed reactive stream, forwarding failures,
 * refreshing the mini player, and filling or describing serialization descriptors. Each branch
 * casts the captured target and the argument to the types it expects, so pairing a kind with the
 * wrong target fails with a ClassCastException only when it is invoked. Most branches return Unit;
 * kind 1 returns a single and kinds 6 and 8 return a string.
 */
package app.lambdas

import app.dispatch7.DispatchHandler
import app.media2.Radio
import app.view.support.AppUtils
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import builtins.TripleElementSerializer
import java.util.Objects
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment
import com.facebook.i_2
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import errors.ErrorListener
import state.ErrorState
import state.LoadState
import state.LoadingState
import state.SearchSuccess
import operators.BufferedOperator
import operators.ScheduledOperator
import operators.TransformOperator
import reactive.SingleProducer
import reactive.Stream
import schedulers.SchedulerRegistry
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.PolymorphicSerializer
import single.TimedSingle
import single.ValueSingle
import sources.ArraySource
import tasks.BackgroundTasks
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialKind

/** Single-argument lambdas; [kind] selects the behaviour and [target] is the captured object. */
internal class WorldFragmentLambda(private val target: Any?, private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Built on every call but used only by kinds 3, 4 and 7, which clear the builder's
        // annotations.
        val emptyAnnotations = emptyList<Annotation>()
        return when (kind) {
            0 -> {
                val d = p1 as LoadState<*>
                val fragment = target as WorldPlayablesByGenreFragment
                // Visibility values are Android View constants: 0 visible, 4 invisible, 8 gone, so
                // while loading the list frees its space but the error view keeps its own.
                if (d is LoadingState) {
                    fragment.binding.loadingView.visibility = 0; fragment.binding.listView.visibility = 8; fragment.binding.errorView.visibility = 4
                } else if (d is SearchSuccess) {
                    fragment.binding.loadingView.visibility = 4; fragment.binding.listView.visibility = 0; fragment.binding.errorView.visibility = 4
                    // Swaps the adapter items in two notified steps; for example, 5 old and 3 new
                    // items give a removal of range 0 to 5 and then an insertion of range 0 to 3.
                    // This is skipped when the adapter is null, as after FragmentResetLambda kind
                    // 0.
                    val f = fragment.adapter; if (f != null) { @Suppress("UNCHECKED_CAST") val a2 = d.result as List<Nothing>; f.notifyItemRangeRemoved(0, f.items.size); f.items = a2; f.notifyItemRangeInserted(0, a2.size) }
                } else if (d is ErrorState) {
                    fragment.binding.loadingView.visibility = 4; fragment.binding.listView.visibility = 8; fragment.binding.errorView.visibility = 0
                }
                // Any other LoadState subtype leaves all three views as they were.
                Unit
            }
            // True yields two single values merged in order, buffered, run on the IO scheduler,
            // transformed, then timed in seconds on the computation scheduler; false yields a
            // single of false, and a null unit or scheduler throws with the given message.
            1 -> { if (p1 as Boolean) { val q = (target as BackgroundTasks).javaClass; val i = i_2(2); val d1 = ValueSingle(i, 0); val i1 = i_2(3); val s = arrayOf<SingleProducer>(d1, ValueSingle(i1, 0)); val b3 = Stream.bufferSize; val k = ArraySource(s, 1); val i3 = BufferedOperator(k, Stream.bufferSize); val b4 = SchedulerRegistry.io; Objects.requireNonNull(b4, "scheduler is null"); val f1 = ScheduledOperator(i3, b4, !false); val b5 = DispatchHandler(29); val e = TransformOperator(f1, b5); val unit = TimeUnit.SECONDS; val a1 = SchedulerRegistry.computation; Objects.requireNonNull(unit, "unit is null"); Objects.requireNonNull(a1, "scheduler is null"); TimedSingle(e, unit, a1) } else { val q = false; ValueSingle(q, 1) } }
            // The throwable itself is ignored; only the listener's onFailure is told.
            2 -> { val q = p1 as Throwable; (target as ErrorListener).onFailure(); Unit }
            3 -> { val q = p1 as ClassSerialDescriptorBuilder; val q1 = (target as ContextualSerializer<*>).javaClass; q.annotations = emptyAnnotations; Unit }
            // Declares a string element "type" and a contextual element "value" named after the
            // base class, so a base class Radio gives kotlinx.serialization.Polymorphic<Radio>.
            4 -> { val q = p1 as ClassSerialDescriptorBuilder; val q1 = target as PolymorphicSerializer<*>; q.element("type", String.serializer().descriptor); q.element("value", AppUtils.buildSerialDescriptor("kotlinx.serialization.Polymorphic<${(q1.baseClass as ClassReference).simpleName}>", SerialKind.CONTEXTUAL) {}); q.annotations = emptyAnnotations; Unit }
            // The passed Radio is not used; refreshState runs whatever radio arrives.
            5 -> { val q = p1 as Radio; val c = target as MiniPlayerFragment; c.refreshState(); Unit }
            // Formats element q as "name: serial name", so element 0 named id with an Int
            // descriptor gives "id: kotlin.Int"; kind 8 does the same.
            6 -> { val q = (p1 as Number).toInt(); val h = target as SerialDescriptor; "${h.getElementName(q)}: ${h.getElementDescriptor(q).serialName}" }
            // Kind 7, like kind 3, only clears the annotations.
            7 -> { val q = p1 as ClassSerialDescriptorBuilder; val t = (target as KSerializer<*>).javaClass; q.annotations = emptyAnnotations; Unit }
            // Any kind past 8 falls through to the three-part serializer, whose declaration order
            // fixes first, second and third at indexes 0, 1 and 2.
            8 -> { val q = (p1 as Number).toInt(); val y = target as SerialDescriptor; "${y.getElementName(q)}: ${y.getElementDescriptor(q).serialName}" }
            else -> { val q2 = p1 as ClassSerialDescriptorBuilder; val n = target as TripleElementSerializer; q2.element("first", n.firstSerializer.descriptor); q2.element("second", n.secondSerializer.descriptor); q2.element("third", n.thirdSerializer.descriptor); Unit }
        }
    }
}
