package app.session

import app.dispatch.HomeTabsRepository
import com.tordato.countryradios.CountryRadiosApplication

/** Where the tops menu reads its tabs: the home tabs repository, which throws until it is set. */
internal val CountryRadiosApplication.topsMenuDataSource: HomeTabsRepository get() = homeTabsRepository
