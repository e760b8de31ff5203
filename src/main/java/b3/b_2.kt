package b3

/**
 * The repository of stations that [app.screens.menu.BillingViewModel] loads from, under the name
 * it uses: the one its neighbours (FavoritesViewModel, FilterListViewModel) take beside the
 * favourites manager.
 */
typealias b_2 = billing.RadioRepository
