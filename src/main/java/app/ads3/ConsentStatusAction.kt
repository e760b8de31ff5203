/*
 * Sends one consent flag to an ad SDK when invoked. Kinds 0 and 1 pass it to the MBridge SDK as 1
 * or 0, and any other kind writes it as gdpr.consent into Unity Ads metadata.
 */
package app.ads3

import app.json.ConsentSnapshot
import com.google.common.util.concurrent.c_2
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData

class ConsentStatusAction(private val application: RadioApplication, private val consent: Boolean, private val kind: Int) : Function0<Unit> {
    /** Whether [snapshot] gives consent, for the application. */
    constructor(snapshot: ConsentSnapshot?, kind: Int) : this(c_2.j(), snapshot!!.hasConsent(), kind)

    override fun invoke() {
        when (kind) {
            0, 1 -> {
                MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(application, if (consent) 1 else 0)
            }
            else -> {
                val metaData = MetaData(application)
                metaData.set("gdpr.consent", consent)
                // The metadata value only takes effect once it is committed.
                metaData.commit()
            }
        }
    }
}
