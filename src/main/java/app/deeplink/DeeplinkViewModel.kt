package app.deeplink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content.Clock
import app.media2.Identifiable
import app.media2.Radio

/**
 * The main screen's view model, shared by its tabs: the actions the main screen carries out (open
 * search, play or open a tapped item), the home tab a deeplink selects, and the radio and podcast
 * a deeplink opened.
 */
class DeeplinkViewModel : ViewModel() {

    /** The user's content store, made on first use. */
    @JvmField
    val lazyItems: Lazy<Clock> = lazy { Clock() }

    /** Actions for the main screen: [BitStream] opens search, a [ClickedItem] plays or opens it. */
    val uiEvents = MutableLiveData<DeeplinkAction?>()

    /** The home tab a deeplink selects, or the tab a tooltip highlights. */
    val homeTabEvents = MutableLiveData<DeeplinkAction?>()

    /** The same as [homeTabEvents]. */
    val clearEvents: MutableLiveData<DeeplinkAction?> get() = homeTabEvents

    /** The same as [homeTabEvents]. */
    val items: MutableLiveData<DeeplinkAction?> get() = homeTabEvents

    /**
     * The radio a deeplink opened: the statistics source, the radio and its [RadioDeeplinkInfo];
     * null once handled.
     */
    val radioResult = Results<Triple<String?, Radio, RadioDeeplinkInfo>?>()

    /** The same as [radioResult]. */
    val updateStatus: Results<Triple<String?, Radio, RadioDeeplinkInfo>?> get() = radioResult

    /** The same as [radioResult]. */
    val radioLoading: Results<Triple<String?, Radio, RadioDeeplinkInfo>?> get() = radioResult

    /** The same as [radioResult]. */
    val radioLoadError: Results<Triple<String?, Radio, RadioDeeplinkInfo>?> get() = radioResult

    /** The podcast a deeplink opened; null once handled. */
    val podcastResult = Results<PodcastDeeplinkInfo?>()

    /** The same as [podcastResult] (a field, as the Java loaders read it). */
    @JvmField
    val selectionEvents: Results<PodcastDeeplinkInfo?> = podcastResult

    /** The same as [podcastResult]. */
    val favoriteEvents: Results<PodcastDeeplinkInfo?> get() = podcastResult

    /** Opens search. */
    fun clearSelection() {
        uiEvents.value = BitStream
    }

    /**
     * Plays the tapped item (a radio or an episode) or opens it (a podcast); source is the screen
     * it was tapped on, sent with the play request for the statistics.
     */
    fun selectItem(item: Any, source: String?) {
        uiEvents.value = ClickedItem(item as Identifiable, source)
    }

    /** The same as [selectItem]. */
    fun open(item: Any, source: String?) = selectItem(item, source)

    /** The same as [selectItem]. */
    fun e(item: Any?, source: String?) = selectItem(item!!, source)

    /** A result stream that the loading coroutines post to from any thread. */
    class Results<T> : MutableLiveData<T>() {
        fun j(value: T) = postValue(value)
    }
}
