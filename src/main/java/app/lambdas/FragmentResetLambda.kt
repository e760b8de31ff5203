package app.lambdas

import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment
import kotlin.jvm.internal.Lambda

/** Resets fragment state; [kind] selects what is reset. */
internal class FragmentResetLambda(private val fragment: WorldPlayablesByGenreFragment, private val kind: Int) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Kind 0 drops the adapter reference, and any other kind only clears observing.
     */
    override fun invoke() {
        when (kind) {
            0 -> { fragment.adapter = null }
            else -> { fragment.observing = false }
        }
    }
}
