package app.ads3

import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData

class ConsentStatusAction(private val application: RadioApplication, private val consent: Boolean, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 both report to MBridge as 1 or 0; other kinds write Unity metadata.
            0, 1 -> {
                MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(application, if (consent) 1 else 0)
            }
            else -> {
                val metaData = MetaData(application)
                metaData.set("gdpr.consent", consent)
                metaData.commit()
            }
        }
    }
}
