/*
 * Runs one of four lazily evaluated actions, chosen by kind, with field and owner cast to whatever
 * that branch expects, so a mismatched pair fails with ClassCastException. Kind 0 pushes a
 * configuration to a PositionListener, and kind 1 reconciles the stored personalized-ads consent.
 * Kind 2 builds an enum descriptor, and any other kind builds an object descriptor. The secondary
 * constructor fixes kind 3 with the serial name "kotlin.Unit".
 */
package app.ads.mraid

import android.content.SharedPreferences
import android.content.res.Configuration
import app.builders.DescriptorBuilderAction
import app.consent.ConsentManagerImpl
import app.personalization.PersonalizedAdsConsent
import app.prefs.PreferenceNames
import app.serial.EnumTypeDescriptor
import app.serial.EnumTypeSerializer
import app.serial.GeneratedDescriptor
import app.serial.SingletonSerializer
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.SerialDescriptor
import app.support.DescriptorBuilders
import app.tcf.TcfConsent
import com.tordato.countryradios.CountryRadiosApplication
import kotlin.jvm.internal.Lambda

public final class AdLazyInitializer(
    val kind: Int, val field: Any?, val owner: Any?
) : Lambda<Any>(0), () -> Any {

    constructor(serializer: SingletonSerializer) :
            this(3, "kotlin.Unit", serializer)

    override fun invoke(): Any = when (kind) {
        0 -> {
            // A null configuration skips the listener entirely, but the branch still returns Unit.
            val configuration = field as Configuration?
            if (configuration != null) {
                val listener = owner as PositionListener
                // The configuration is applied before init(), so initialization sees the new
                // configuration.
                listener.onConfigurationChanged(configuration)
                listener.init()
            }
            Unit
        }
        1 -> {
            val consentManager = (owner as CountryRadiosApplication).consentManager()
            val application = field as CountryRadiosApplication
            val consentStatus = (consentManager as ConsentManagerImpl).consentInformation().consentStatus
            // Status 0 means the consent status is still unknown
            if (consentStatus != 0) {
                // Only statuses 1, 2 and 3 reach the reconciliation; any other nonzero value
                // leaves the stored consent untouched.
                if (consentStatus == 1 || consentStatus == 2 || consentStatus == 3) {
                    if (consentManager.isGdprApplicable()) {
                        val stored = PersonalizedAdsConsent.get(application)
                        // The combined test passes only when the stored value is exactly false;
                        // null or true skips the recomputation.
                        if ((if (stored == null) false else stored != true) && stored == false) {
                            val string = application
                                .getSharedPreferences(PreferenceNames.defaultFileName(application), 0)
                                .getString("IABTCF_VendorConsents", null)
                            // A missing or blank vendor-consents string counts as no vendor
                            // consent without parsing.
                            val hasVendorConsent =
                                if (!string.isNullOrBlank()) TcfConsent.hasVendorConsent(1263, string) else false
                            val containsAll = TcfConsent.getConsentedPurposes(application)
                                .containsAll(PersonalizedAdsConsent.requiredPurposes)
                            // The stored value becomes true only when the vendor consent and every
                            // required purpose are present; for example, vendor consent with one
                            // required purpose missing stores false.
                            PersonalizedAdsConsent.set(application, hasVendorConsent && containsAll)
                        }
                    } else if (application
                            .getSharedPreferences(PreferenceNames.defaultFileName(application), 0)
                            .getBoolean("pref_tops_menu_dialog_displayed", false) &&
                        PersonalizedAdsConsent.get(application) != null
                    ) {
                        val sharedPreferences: SharedPreferences? =
                            application.getSharedPreferences(PreferenceNames.defaultFileName(application), 0)
                        // An absent preference reads as true, so a missing key still grants
                        // personalized ads.
                        if (sharedPreferences?.getBoolean("pref_other_consent_personalized_ads", true) ?: true) {
                            PersonalizedAdsConsent.set(application, true)
                        }
                    }
                }
            }
            Unit
        }
        2 -> {
            val serializer = field as EnumTypeSerializer
            val values = serializer.values
            // The owner string becomes the serial name, and the element count is sized from the
            // enum values.
            val descriptor: GeneratedDescriptor = EnumTypeDescriptor(owner as String, values.size)
            for (value in values) {
                // Elements are added in the order of the values array, so for three values their
                // indices are 0, 1 and 2.
                descriptor.addElement(value.name, false)
            }
            descriptor
        }
        else -> {
            val objectKind = StructureKind.OBJECT
            val typeParameters = emptyArray<SerialDescriptor>()
            val serializer = owner as SingletonSerializer
            val builderAction = DescriptorBuilderAction(serializer, 7)
            // The result has kind OBJECT, no type parameters and the serial name taken from field.
            DescriptorBuilders.build(field as String, objectKind, typeParameters, builderAction)
        }
    }
}
