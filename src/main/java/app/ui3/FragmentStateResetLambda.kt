/*
 * A no-argument callback that clears the fragment's adapter when type is 0 and sets its observing
 * flag to false for any other value.
 */
package app.ui3

import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment
import kotlin.jvm.internal.Lambda

class FragmentStateResetLambda(
    @JvmField val fragment: WorldPlayablesByCountryFragment,
    @JvmField val type: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> fragment.adapter = null
            else -> fragment.observing = false
        }
    }
}
