// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the parameters of a mediated ad.
package p.haeg.ads

/** A mediated ad's listeners: the publisher's and the SDK's own. */
open class MediationParams(private val publisherListener: Any?, private val ahListener: Any?) {
    fun publisherListener(): Any? = publisherListener

    fun ahListener(): Any? = ahListener
}
