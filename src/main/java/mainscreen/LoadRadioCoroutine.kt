package mainscreen

import app.deeplink.DeeplinkViewModel
import app.deeplink.RadioDeeplinkInfo
import app.favorites.store.UserSelectionHelper
import app.media2.Radio
import com.tordato.countryradios.CountryRadiosApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the radio a deeplink names by [radioId] and posts it to [viewModel]'s radio result with
 * the link's statistics [source], whether it already is a favorite and its title. Only the id is
 * looked up; a radio that is not found posts null.
 */
class LoadRadioCoroutine(
    private val radioId: Long?,
    private val radioName: String?,
    private val viewModel: DeeplinkViewModel,
    private val source: String?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val session = CountryRadiosApplication.instance.databaseHelper
        val radio = radioId?.let { Radio.get(session, it) }
        if (radio == null) {
            viewModel.radioResult.j(null)
            return
        }
        val favorite = UserSelectionHelper.isFavorite(session, radio)
        viewModel.radioResult.j(Triple(source, radio, RadioDeeplinkInfo(radio, favorite, radio.title)))
    }
}
