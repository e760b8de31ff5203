/*
 * Reads SIM, network and serving-cell details from an optional TelephonyManager and returns null
 * or an "unknown" constant when that manager is absent or a check fails. Each getter first checks
 * the API level through FeatureFlags and, for protected values, the phone-state, location,
 * network-state or carrier-privilege checks on the permissions helper. Cell getters call
 * getCellInfoList, pass the list to a companion or instance finder that picks the first registered
 * cell of one radio technology, and read a single field from its identity or signal strength.
 * Results are not cached between calls, and the getters need no call order.
 */
package app.diag

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.CellLocation
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthWcdma
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import app.cast.CastMediaPlayer
import billing.ServiceHelper
import platform.FeatureFlags
import telephony.subscription.MultiPurposeHolder
import java.util.regex.Pattern

class TelephonyReader(val features: FeatureFlags, val config: ConfigSource, val telephonyManager: TelephonyManager?, val permissions: ServiceHelper, val subscriptions: SubscriptionResolver, val taskRunner: TaskRunner, val networkResolver: CastMediaPlayer, val deviceInfo: MultiPurposeHolder, val cellInfoSource: CellInfoSource, val subscriptionId: Int, val settings: SettingsStore,
    val contentResolver: ContentResolver, val packageManager: PackageManager, val connectivityManager: ConnectivityManager) {
    /**
     * Matches any of three spellings of the carrier-aggregation key, then "=" with optional
     * whitespace on either side, then true or false; for "mIsUsingCarrierAggregation = true",
     * group 2 is "true".
     */
    val carrierAggregationPattern: Pattern = Pattern.compile("(mIsUsingCarrierAggregation|isUsingCarrierAggregation|IsUsingCarrierAggregation)\\s*=\\s*(true|false)")

    /**
     * A missing manager yields SIM_STATE_UNKNOWN, which getApn treats the same as an absent SIM.
     */
    fun getSimState(): Int {
        telephonyManager?.let {
            return it.simState
        }

        return TelephonyManager.SIM_STATE_UNKNOWN
    }

    fun getGroupIdLevel1(): String? {
        // All three checks must pass, so a present manager still yields null without carrier
        // privileges or while the SIM is not ready.
        return if (features.atLeastJellyBeanMr2() && permissions.hasCarrierPrivileges() && getSimState() == TelephonyManager.SIM_STATE_READY) {
            telephonyManager?.groupIdLevel1
        } else {
            null
        }
    }

    /**
     * Returns the reason codes for which data is turned off, as list text such as "[1, 3]"; "[]"
     * means none are off, and it is also the result when the manager is null, because the
     * null-safe call never equals false.
     */
    fun getDataEnabledReasons(): String? {
        if (canReadNetworkState()) {
            val deniedReasons = mutableListOf<Int>()
            try {
                for (reason in DataReasonCodes.dataEnabledReasons) {
                    if (telephonyManager?.isDataEnabledForReason(reason) == false) {
                        deniedReasons.add(reason)
                    }
                }

                // Reached only if every reason was checked; an IllegalStateException partway
                // through drops the partial list and falls through to null.
                return deniedReasons.toString()
            } catch (e: IllegalStateException) {
            }
        }

        return null
    }

    /**
     * Asks cellInfoSource for a new list on every call, so two getters called one after another
     * may read different snapshots.
     */
    fun getCellInfoList(): List<CellInfo> {
        return cellInfoSource.getCellInfo(telephonyManager)
    }

    fun getSimCarrierIdName(): String? {
        return (if (features.atLeastPie()) telephonyManager?.simCarrierIdName else null) as String?
    }

    fun getSimOperator(): String? = telephonyManager?.simOperator

    fun getSimSpecificCarrierId(): Int? {
        return if (features.atLeastQ()) telephonyManager?.simSpecificCarrierId else null
    }

    fun getSimSpecificCarrierIdName(): String? {
        return (if (features.atLeastQ()) telephonyManager?.simSpecificCarrierIdName else null) as String?
    }

    fun getNetworkType(): Int {
        // hasReadPhoneStatePermission returns a nullable Boolean, and null counts as not granted.
        val hasPhoneStatePermission = permissions.hasCarrierPrivileges() || (permissions.hasReadPhoneStatePermission() == true)
        // On Q and later without phone-state access, when config enables it, the type comes from
        // ConnectivityManager instead of TelephonyManager.
        if (config.useConnectivityNetworkType && features.atLeastQ() && !hasPhoneStatePermission) {
            // Without phone state access, take the subtype of the mobile network known to ConnectivityManager
            if ((networkResolver.featureFlags as FeatureFlags).atLeastLollipop()) {
                // This uses the connectivity manager and flags held by networkResolver, not the
                // connectivityManager passed to this class; the first TYPE_MOBILE network's
                // subtype wins.
                val connectivity = networkResolver.connectivityManager as ConnectivityManager
                for (network in connectivity.allNetworks) {
                    val networkInfo = connectivity.getNetworkInfo(network)
                    if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        return networkInfo.subtype
                    }
                }
            }
            // Returned when no mobile network is found or the resolver's flags are below Lollipop.
            return TelephonyManager.NETWORK_TYPE_UNKNOWN
        }
        // With access on R and later, the data network type is read; otherwise the older
        // networkType call is used, and a null manager gives NETWORK_TYPE_UNKNOWN.
        return if (features.atLeastR() && hasPhoneStatePermission) {
            telephonyManager?.dataNetworkType ?: TelephonyManager.NETWORK_TYPE_UNKNOWN
        } else {
            telephonyManager?.networkType ?: TelephonyManager.NETWORK_TYPE_UNKNOWN
        }
    }

    /**
     * Because && binds tighter than ||, the read-phone-state permission alone is enough on any
     * version, while carrier privileges count only from Nougat.
     */
    fun getVoiceNetworkType(): Int? = telephonyManager?.takeIf { permissions.hasReadPhoneStatePermission() == true || permissions.hasCarrierPrivileges() && features.atLeastNougat() }?.voiceNetworkType

    fun getNetworkCountryIso(): String? {
        return if (features.atLeastR()) {
            // When the subscription has no slot index, the manager's default country ISO is used
            // instead.
            val slotIndex = subscriptions.getSlotIndex(subscriptionId)
            if (slotIndex != null) {
                telephonyManager?.getNetworkCountryIso(slotIndex)
            } else {
                telephonyManager?.networkCountryIso
            }
        } else {
            telephonyManager?.networkCountryIso
        }
    }

    /**
     * Each CDMA getter scans a new cell list and returns null when no registered CDMA cell is
     * present.
     */
    fun getCdmaAsuLevel() = findCdmaSignalStrength(getCellInfoList())?.asuLevel

    fun getCdmaBaseStationId() = findCdmaIdentity(getCellInfoList())?.basestationId

    fun getCdmaDbm() = findCdmaSignalStrength(getCellInfoList())?.cdmaDbm

    fun getCdmaEcio() = findCdmaSignalStrength(getCellInfoList())?.cdmaEcio

    fun getCdmaLatitude(): Int? {
        val cellInfo = getCellInfoList()
        return findCdmaIdentity(cellInfo)?.latitude
    }

    fun getCdmaLevel() = findCdmaSignalStrength(getCellInfoList())?.cdmaLevel

    fun getCdmaLongitude() = findCdmaIdentity(getCellInfoList())?.longitude

    fun getEvdoDbm() = findCdmaSignalStrength(getCellInfoList())?.evdoDbm

    fun getEvdoEcio() = findCdmaSignalStrength(getCellInfoList())?.evdoEcio

    fun getEvdoLevel() = findCdmaSignalStrength(getCellInfoList())?.evdoLevel

    fun getEvdoSnr() = findCdmaSignalStrength(getCellInfoList())?.evdoSnr

    fun getCdmaNetworkId() = findCdmaIdentity(getCellInfoList())?.networkId

    fun getCdmaSystemId() = findCdmaIdentity(getCellInfoList())?.systemId

    fun getEquivalentHomePlmns(): String? {
        try {
            // Needs S and carrier privileges; an empty or null set gives null, not "[]".
            if (features.atLeastS() && permissions.hasCarrierPrivileges()) {
                val plmns = telephonyManager?.equivalentHomePlmns ?: setOf()
                if (plmns.isNotEmpty()) {
                    // Entries are joined with a bare comma inside brackets, so two entries A and B
                    // give "[A,B]".
                    return plmns.joinToString(",", "[", "]")
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and the method returns null.
            Logger3.logException("Telephony", e)
        }

        return null
    }

    /**
     * WCDMA getters check JellyBean MR2 here, and the finder checks it again, so older versions
     * get null without a scan.
     */
    fun getWcdmaAsuLevel(): Int? {
        if (features.atLeastJellyBeanMr2()) {
            val strength = findWcdmaSignalStrength(getCellInfoList())
            if (strength != null) {
                return strength.asuLevel
            }
        }
        return null
    }

    fun getWcdmaCid(): Int? {
        return if (features.atLeastJellyBeanMr2()) {
            val cellInfo = getCellInfoList()
            findWcdmaIdentity(cellInfo)?.cid
        } else {
            null
        }
    }

    fun getWcdmaDbm(): Int? {
        if (features.atLeastJellyBeanMr2()) {
            val strength = findWcdmaSignalStrength(getCellInfoList())

            if (strength != null) {
                return strength.dbm
            }
        }
        return null
    }

    fun getWcdmaLac(): Int? {
        return if (features.atLeastJellyBeanMr2()) {
            val cellInfo = getCellInfoList()
            findWcdmaIdentity(cellInfo)?.lac
        } else {
            null
        }
    }

    fun getWcdmaLevel(): Int? {
        if (features.atLeastJellyBeanMr2()) {
            val strength = findWcdmaSignalStrength(getCellInfoList())
            if (strength != null) {
                return strength.level
            }
        }
        return null
    }

    fun getWcdmaMcc(): Int? {
        return if (features.atLeastJellyBeanMr2()) {
            val cellInfo = getCellInfoList()
            findWcdmaIdentity(cellInfo)?.mcc
        } else {
            null
        }
    }

    fun getWcdmaMnc(): Int? {
        return if (features.atLeastJellyBeanMr2()) {
            val cellInfo = getCellInfoList()
            findWcdmaIdentity(cellInfo)?.mnc
        } else {
            null
        }
    }

    fun getWcdmaPsc(): Int? {
        return if (features.atLeastJellyBeanMr2()) {
            findWcdmaIdentity(getCellInfoList())?.psc
        } else {
            null
        }
    }

    /**
     * UARFCN is read only from Nougat; earlier versions and a missing WCDMA cell give null.
     */
    fun getWcdmaUarfcn(): Int? {
        if (features.atLeastNougat()) {
            val wcdmaIdentity = findWcdmaIdentity(getCellInfoList())
            if (wcdmaIdentity != null) {
                return wcdmaIdentity.uarfcn
            }
        }
        return null
    }

    fun getGsmAsuLevel(): Int? = findGsmSignalStrength(getCellInfoList())?.asuLevel

    fun getGsmDbm(): Int? = findGsmSignalStrength(getCellInfoList())?.dbm

    fun getGsmLac(): Int? = findGsmIdentity(getCellInfoList())?.lac

    fun getGsmLevel(): Int? = findGsmSignalStrength(getCellInfoList())?.level

    fun getGsmMcc(): Int? = findGsmIdentity(getCellInfoList())?.mcc

    fun getGsmMnc(): Int? = findGsmIdentity(getCellInfoList())?.mnc

    /**
     * ARFCN and BSIC share the Nougat check used for UARFCN and EARFCN.
     */
    fun getGsmArfcn(): Int? {
        if (features.atLeastNougat()) {
            val identity = findGsmIdentity(getCellInfoList())
            if (identity != null) {
                return identity.arfcn
            }
        }
        return null
    }

    fun getGsmBsic(): Int? {
        if (features.atLeastNougat()) {
            val identity = findGsmIdentity(getCellInfoList())
            if (identity != null) {
                return identity.bsic
            }
        }
        return null
    }

    fun getGsmCid(): Int? {
        // From JellyBean MR2 the cell ID comes from the registered GSM cell in the cell info list.
        return if (features.atLeastJellyBeanMr2()) {
            val cellInfo = getCellInfoList()
            findGsmIdentity(cellInfo)?.cid
        } else {
            // Before JellyBean MR2 the older single cell location is used, only with location
            // permission; a non-GSM location such as CDMA yields null.
            val cellLocation: CellLocation? = if (permissions.hasLocationPermission()) telephonyManager?.cellLocation else null
            val location = if (cellLocation is GsmCellLocation) {
                cellLocation
            } else {
                null
            }

            location?.cid
        }
    }

    fun getLteAsuLevel() = findLteSignalStrength(getCellInfoList())?.asuLevel

    fun getLteCi() = findLteIdentity(getCellInfoList())?.ci

    /**
     * Reads the connection status of the first registered LTE cell on Pie and later; null when no
     * LTE cell is registered.
     */
    fun getLteConnectionStatus(): Int? {
        return if (features.atLeastPie() && features.atLeastPie()) {
            val cellInfo = getCellInfoList().filterIsInstance(CellInfoLte::class.java).firstOrNull {
                it.isRegistered
            }
            cellInfo?.cellConnectionStatus
        } else {
            null
        }
    }

    fun getLteDbm(): Int? = findLteSignalStrength(getCellInfoList())?.dbm

    fun getLteEarfcn(): Int? {
        if (features.atLeastNougat()) {
            val identity = findLteIdentity(getCellInfoList())
            if (identity != null) {
                return identity.earfcn
            }
        }
        return null
    }

    fun getLteLevel(): Int? = findLteSignalStrength(getCellInfoList())?.level

    fun getLteMcc(): Int? = findLteIdentity(getCellInfoList())?.mcc

    fun getLteMnc(): Int? = findLteIdentity(getCellInfoList())?.mnc

    fun getLtePci(): Int? = findLteIdentity(getCellInfoList())?.pci

    /**
     * RSRQ and RSSNR are read only from Oreo; earlier versions give null even when an LTE cell is
     * registered.
     */
    fun getLteRsrq(): Int? {
        if (features.atLeastOreo()) {
            val strength = findLteSignalStrength(getCellInfoList())
            if (strength != null) {
                return strength.rsrq
            }
        }
        return null
    }

    fun getLteRssnr(): Int? {
        if (features.atLeastOreo()) {
            val strength = findLteSignalStrength(getCellInfoList())
            if (strength != null) {
                return strength.rssnr
            }
        }
        return null
    }

    fun getLteTac(): Int? = findLteIdentity(getCellInfoList())?.tac

    /**
     * Timing advance has no version check, unlike RSRQ and EARFCN.
     */
    fun getLteTimingAdvance(): Int? = findLteSignalStrength(getCellInfoList())?.timingAdvance

    /**
     * The phone-state permission alone suffices on any version; carrier privileges or
     * ACCESS_NETWORK_STATE count only from S, because the && applies to the whole parenthesized
     * alternative.
     */
    fun canReadNetworkState(): Boolean {
        if (permissions.hasReadPhoneStatePermission() == true) {
            return true
        }
        return (permissions.hasCarrierPrivileges() || (permissions.isPermissionGranted("android.permission.ACCESS_NETWORK_STATE")) == true) && features.atLeastS()
    }

    /**
     * Same permission rule as getVoiceNetworkType; unlike getNetworkType, there is no R check and
     * no ConnectivityManager fallback.
     */
    fun getDataNetworkType(): Int {
        var result = TelephonyManager.NETWORK_TYPE_UNKNOWN

        telephonyManager?.let {
            if (it.let {
                    permissions.hasReadPhoneStatePermission() == true || permissions.hasCarrierPrivileges() && features.atLeastNougat()
                }) {
                result = it.dataNetworkType
            }
        }

        return result
    }

    fun isDataCapable(): Boolean? {
        // A device without the telephony-data feature, or below S, gives null rather than false.
        return if (features.atLeastS() && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_DATA)) {
            telephonyManager?.isDataCapable
        } else {
            null
        }
    }

    /**
     * null means the state could not be read, which is distinct from the manager reporting false.
     */
    fun isDataConnectionAllowed(): Boolean? {
        if (!this.canReadNetworkState()) {
            return null
        }

        return this.telephonyManager?.isDataConnectionAllowed
    }

    /**
     * Each finder returns data from the first cell that is both the given type and registered, so
     * unregistered neighbour cells are skipped and an empty list gives null; they are static
     * because they need no instance state.
     */
    companion object {
        @JvmStatic
        fun findLteSignalStrength(cellsInfo: List<CellInfo>): CellSignalStrengthLte? {
            // The inner return leaves the function directly with the cast cell's data; the cast
            // cannot fail because the predicate already checked the type.
            return cellsInfo.firstOrNull { it is CellInfoLte && it.isRegistered }?.let {
                return (it as CellInfoLte).cellSignalStrength
            }
        }

        @JvmStatic
        fun findLteIdentity(cellsInfo: List<CellInfo>): CellIdentityLte? {
            return cellsInfo.firstOrNull { it is CellInfoLte && it.isRegistered }?.let {
                return (it as CellInfoLte).cellIdentity
            }
        }

        @JvmStatic
        fun findCdmaSignalStrength(cellsInfo: List<CellInfo>): CellSignalStrengthCdma? {
            return cellsInfo.firstOrNull { it is CellInfoCdma && it.isRegistered }?.let {
                return (it as CellInfoCdma).cellSignalStrength
            }
        }

        @JvmStatic
        fun findCdmaIdentity(cellsInfo: List<CellInfo>): CellIdentityCdma? {
            return cellsInfo.firstOrNull { it is CellInfoCdma && it.isRegistered }?.let {
                return (it as CellInfoCdma).cellIdentity
            }
        }

        @JvmStatic
        fun findGsmSignalStrength(cellsInfo: List<CellInfo>): CellSignalStrengthGsm? {
            return cellsInfo.firstOrNull { it is CellInfoGsm && it.isRegistered }?.let {
                return (it as CellInfoGsm).cellSignalStrength
            }
        }

        @JvmStatic
        fun findGsmIdentity(cellsInfo: List<CellInfo>): CellIdentityGsm? {
            return cellsInfo.firstOrNull { it is CellInfoGsm && it.isRegistered }?.let {
                return (it as CellInfoGsm).cellIdentity
            }
        }
    }

    /**
     * Unlike the companion finders, these are instance methods because they check features; below
     * JellyBean MR2 they return null without scanning.
     */
    fun findWcdmaSignalStrength(cellsInfo: List<CellInfo>): CellSignalStrengthWcdma? {
        if (features.atLeastJellyBeanMr2()) {
            (cellsInfo.firstOrNull { it is CellInfoWcdma && it.isRegistered }?.let {
                return (it as CellInfoWcdma).cellSignalStrength
            })
        }
        return null
    }

    fun findWcdmaIdentity(cellsInfo: List<CellInfo>): CellIdentityWcdma? {
        if (features.atLeastJellyBeanMr2()) {
            (cellsInfo.firstOrNull { it is CellInfoWcdma && it.isRegistered }?.let {
                return (it as CellInfoWcdma).cellIdentity
            })
        }

        return null
    }

    /**
     * An absent or unknown SIM always gives null; otherwise the source depends on the version, and
     * an empty APN string is turned into null at the end.
     */
    fun getApn(): String? {
        val simState = getSimState()
        return when {
            simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN -> null
            // On R and later, the APN is the extra info of the first mobile network known to
            // ConnectivityManager.
            features.atLeastR() -> {
                // From R on, the APN is the extra info of the first mobile network known to ConnectivityManager.
                connectivityManager.allNetworks.mapNotNull { connectivityManager.getNetworkInfo(it) }.firstOrNull { it.type == ConnectivityManager.TYPE_MOBILE }?.extraInfo
            }
            // A subscriptionId of -1 skips the provider query and falls to the null branch.
            features.atLeastJellyBeanMr2() && this.subscriptionId > -1 -> {
                // Preferred APN of this subscription from the telephony provider
                val query = "subId/${this.subscriptionId}"
                val uri = Uri.withAppendedPath(Uri.parse("content://telephony/carriers/preferapn"), query)
                // use closes the cursor after reading; a null cursor or an empty result gives
                // null.
                contentResolver.query(uri, arrayOf("apn"), null, null, null).use {
                    if (it?.moveToFirst() == true) {
                        it.getString(it.getColumnIndex("apn"))
                    } else {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }?.let {
            // Maps an empty APN string to null, so callers never receive "".
            if (it.isEmpty()) null else it
        }
    }

    /**
     * The active and supported modem counts are read only from R and are null without a manager.
     */
    fun getActiveModemCount(): Int? {
        if (features.atLeastR()) {
            telephonyManager?.let {
                return it.activeModemCount
            }
        }

        return null
    }

    /**
     * On S and later, the value comes from TelephonyCompat; an IllegalStateException gives null.
     */
    fun getPhoneCapability(): Boolean? {
        if (features.atLeastS()) {
            try {
                telephonyManager?.let {
                    return TelephonyCompat.readPhoneCapability(it)
                }
            } catch (e: IllegalStateException) {
            }
        }

        return null
    }

    fun getSupportedModemCount(): Int? {
        if (features.atLeastR()) {
            telephonyManager?.let {
                return it.supportedModemCount
            }
        }

        return null
    }

    /**
     * Needs Upside Down Cake and the read-phone-state permission, since carrier privileges alone
     * do not pass; collects the capability codes that are available for purchase as list text.
     */
    fun getPremiumCapabilities(): String? {
        if (features.atLeastUpsideDownCake() && permissions.hasReadPhoneStatePermission() == true) {
            val deniedReasons = mutableListOf<Int>()
            try {
                for (reason in DataReasonCodes.premiumCapabilities) {
                    if (telephonyManager?.isPremiumCapabilityAvailableForPurchase(reason) == true) {
                        deniedReasons.add(reason)
                    }
                }

                return deniedReasons.toString()
            } catch (e: IllegalStateException) {
                // Unlike getDataEnabledReasons, a partial list gathered before the exception is
                // still returned if it is not empty.
                Logger3.logMessage("Telephony", e.message)
                if (deniedReasons.isNotEmpty()) {
                    return deniedReasons.toString()
                }
            }
        }

        return null
    }

    val isDataEnabled: Boolean?
        get() {
            // Any one of carrier privileges, the phone-state permission or ACCESS_NETWORK_STATE
            // passes, with no S requirement, unlike canReadNetworkState.
            if ((permissions.hasCarrierPrivileges()) || (permissions.hasReadPhoneStatePermission() == true) || (permissions.isPermissionGranted("android.permission.ACCESS_NETWORK_STATE")) == true) {
                return if (features.atLeastOreo()) {
                    telephonyManager?.isDataEnabled
                } else {
                    null
                }
            }

            return null
        }

    /**
     * -1 means no manager or a SecurityException; other values come straight from
     * TelephonyManager.dataState.
     */
    val dataState: Int
        @SuppressLint("MissingPermission")
        get() {
            var result = -1

            try {
                if (telephonyManager != null) {
                    result = telephonyManager.dataState
                }
            } catch (e: SecurityException) {
                // Some devices throw here despite the check, so the error is logged and -1 is
                // kept.
                Logger3.logError("Telephony", "SecurityException - this should not happen normally, but some devices will throw an exception here.", e)
            }

            return result
        }
}
