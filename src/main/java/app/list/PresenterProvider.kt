/*
 * Kind 0 builds a ClosestRadios and any other kind a FavoritesManager, in both cases from the view
 * model's lazily created clock and tracker.
 */
package app.list

import app.config.Config
import app.content.ClosestRadios
import app.favorites.FavoritesManager
import billing.RadioRepository

internal class PresenterProvider(private val viewModel: BillingResult, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ClosestRadios(RadioRepository(Config), viewModel.clockLazy.value)
        else -> FavoritesManager(viewModel.clockLazy.value, viewModel.trackerLazy.value)
    }
}
