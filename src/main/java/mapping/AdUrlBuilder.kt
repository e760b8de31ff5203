package mapping

import app.model.HomeTabInfo
import app.model.RadioRef
import com.garlano.mytuner.dataprovider.api.HomeTab

object AdUrlBuilder {
    /** The app's tab for a tab of the API: each radio id becomes a [RadioRef], in order. */
    fun fromApi(tab: HomeTab): HomeTabInfo = HomeTabInfo(tab.name, tab.type, tab.items.orEmpty().map { RadioRef(it) })
}
