package app.json

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.additionalconsent.AdditionalConsent
import app.consentmode.ConsentMode
import kotlin.reflect.KClass

/**
 * Holds three values whose meaning [type] tells:
 * - 8: a consent answer: the consent mode ([choice]), the IAB TC string ([tcString]) and the
 *   Google additional consent ([additionalConsent]).
 * - 3: a search answer: its uuid ([searchUuid]), the station ids ([stationIds]) and the podcast
 *   items ([items]).
 * - 26: one unnamed value ([value]) in a toString helper's linked list ([next]).
 * - 0: a view model store, its factory and its default extras ([getOrCreate]); the traffic
 *   monitor reads its stats reader and speed test holder from the first two. The geo-truth API
 *   client reads an API endpoint from the same three: its public key ([publicKey]), host ([host])
 *   and API key ([apiKey]).
 */
class ConsentSnapshot(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    val type: Int,
) {
    constructor(type: Int) : this(null, null, null, type)

    constructor(first: Any?, second: Any?, third: Any?) : this(first, second, third, 0)

    /** The consent mode of a consent answer. */
    @JvmField
    val choice: Any? = first

    /** The podcast items of a search answer. */
    @JvmField
    val items: Any? = third

    /** The next value holder of the list, null at its end. */
    @JvmField
    var next: ConsentSnapshot? = null

    /** The value this holder holds. */
    @JvmField
    var value: Any? = null

    val tcString: String?
        get() = second as String?

    val additionalConsent: AdditionalConsent
        get() = third as AdditionalConsent

    val searchUuid: String?
        get() = first as String?

    @Suppress("UNCHECKED_CAST")
    val stationIds: List<Long?>
        get() = second as List<Long?>

    val statsReader: Any?
        get() = first

    val speedTestHolder: Any?
        get() = second

    val publicKey: Any?
        get() = first

    val host: Any?
        get() = second

    val apiKey: Any?
        get() = third

    /** Only a personalized-ads answer counts as consent. */
    fun hasConsent(): Boolean = first == ConsentMode.PERSONALIZED

    /** The view model under [key] in the store, made by the factory when the store lacks it. */
    fun <T : ViewModel> getOrCreate(key: String, modelClass: KClass<T>): T =
        ViewModelProvider(first as ViewModelStore, second as ViewModelProvider.Factory, third as CreationExtras)
            .get(key, modelClass.java)
}
