package records

/**
 * One measurement of the network-diagnostics SDK: its ids, versions and config, and what was read
 * of the device, its network, cells and location at that time.
 */
data class MeasurementRecord(
    @JvmField val id: Any? = null,
    @JvmField val time: Any? = null,
    @JvmField val name: Any? = null,
    @JvmField val androidSdk: Any? = null,
    @JvmField val androidVersion: Any? = null,
    @JvmField val appVersionCode: Any? = null,
    @JvmField val dcVersionCode: Any? = null,
    @JvmField val dbVersionCode: Any? = null,
    @JvmField val reportConfigRevision: Any? = null,
    @JvmField val reportConfigId: Any? = null,
    @JvmField val configHash: Any? = null,
    @JvmField val cohortId: Any? = null,
    @JvmField val networkConnectionType: Any? = null,
    @JvmField val cellsInfo: Any? = null,
    @JvmField val deviceSettings: DeviceSettings? = null,
    @JvmField val serviceState: ServiceState? = null,
    @JvmField val permissions: Permissions? = null,
    @JvmField val location: Location? = null,
    @JvmField val locationSettings: LocationSettings? = null,
    @JvmField val subscription: Subscription? = null,
    @JvmField val telephony: Telephony? = null,
    @JvmField val appState: AppState? = null,
    @JvmField val experimental: Any? = null,
    @JvmField val wifi: Wifi? = null,
    @JvmField val dhcp: Dhcp? = null,
    @JvmField val networkCapabilities: NetworkCapabilitiesInfo? = null,
    @JvmField val battery: Battery? = null,
    @JvmField val gsmCell: GsmCellInfo? = null,
    @JvmField val lteCell: LteCellInfo? = null,
    @JvmField val cdmaCell: CdmaCellInfo? = null,
    @JvmField val wcdmaCell: WcdmaCellInfo? = null,
    @JvmField val sim: SimDetails? = null,
    @JvmField val screen: Screen? = null,
    @JvmField val esim: Esim? = null,
    @JvmField val signalStrength: SignalStrengthInfo? = null,
    @JvmField val displayInfo: DisplayInfo? = null,
    @JvmField val publicIp: PublicIpInfo? = null,
    @JvmField val dataTraffic: DataTrafficInfo? = null,
    @JvmField val physicalChannel: PhysicalChannel? = null,
    @JvmField val elapsedRealTime: Any? = null,
    @JvmField val audioMode: Any? = null,
    @JvmField val connection: Connection? = null,
    @JvmField val memory: MemoryInfo? = null,
    @JvmField val light: LightInfo? = null,
    @JvmField val isConnected: Boolean? = null,
) {
    /** What the measurement read of its DeviceSettings. */
    data class DeviceSettings(
        @JvmField val dataEnabled: Boolean? = null,
        @JvmField val preferredNetworkMode: Any? = null,
        @JvmField val adaptiveConnectivityEnabled: Boolean? = null,
        @JvmField val airplaneModeOn: Boolean? = null,
        @JvmField val tethering: Boolean? = null,
    )

    /** What the measurement read of its ServiceState. */
    data class ServiceState(
        @JvmField val isManual: Boolean = false,
        @JvmField val operatorAlphaLong: Any? = null,
        @JvmField val operatorNumeric: Any? = null,
        @JvmField val roaming: Boolean = false,
        @JvmField val state: Any? = null,
        @JvmField val usingCarrierAggregation: Boolean? = null,
        @JvmField val stringValue: Any? = null,
        @JvmField val cellBandwidths: Any? = null,
        @JvmField val updateTime: Any? = null,
        @JvmField val networkRegistrationInfo: Any? = null,
    )

    /** What the measurement read of its Permissions. */
    data class Permissions(
        @JvmField val readPhoneState: Any? = null,
        @JvmField val readBasicPhoneState: Any? = null,
        @JvmField val accessFineLocation: Any? = null,
        @JvmField val accessCoarseLocation: Any? = null,
        @JvmField val accessBackgroundLocation: Any? = null,
    )

    /** What the measurement read of its Location. */
    data class Location(
        @JvmField val latitude: Any? = null,
        @JvmField val longitude: Any? = null,
        @JvmField val altitude: Any? = null,
        @JvmField val accuracy: Any? = null,
        @JvmField val age: Any? = null,
        @JvmField val mockingEnabled: Boolean? = null,
        @JvmField val speed: Any? = null,
        @JvmField val time: Any? = null,
        @JvmField val provider: Any? = null,
        @JvmField val mslAltitudeMeters: Any? = null,
        @JvmField val mslAltitudeAccuracyMeters: Any? = null,
        @JvmField val altitudeAccuracyMeters: Any? = null,
    )

    /** What the measurement read of its LocationSettings. */
    data class LocationSettings(
        @JvmField val enabled: Boolean? = null,
    )

    /** What the measurement read of its Subscription. */
    data class Subscription(
        @JvmField val activeCount: Any? = null,
        @JvmField val carrierName: Any? = null,
        @JvmField val dataRoaming: Any? = null,
        @JvmField val displayName: Any? = null,
        @JvmField val subscriptionId: Any? = null,
        @JvmField val isDataSim: Boolean? = null,
        @JvmField val isDefaultSim: Boolean? = null,
        @JvmField val isSmsSim: Boolean? = null,
        @JvmField val isVoiceSim: Boolean? = null,
        @JvmField val mccMncList: Any? = null,
        @JvmField val networkId: Any? = null,
        @JvmField val slotIndex: Any? = null,
        @JvmField val cardId: Any? = null,
        @JvmField val isEmbedded: Boolean? = null,
        @JvmField val activeDataId: Any? = null,
    )

    /** What the measurement read of its Telephony. */
    data class Telephony(
        @JvmField val callState: Any? = null,
        @JvmField val dataActivity: Any? = null,
        @JvmField val dataState: Any? = null,
        @JvmField val networkRoaming: Boolean? = null,
        @JvmField val slicingSupported: Boolean? = null,
        @JvmField val networkId: Any? = null,
        @JvmField val networkIdSim: Any? = null,
        @JvmField val networkName: Any? = null,
        @JvmField val networkNameSim: Any? = null,
        @JvmField val networkType: Any? = null,
        @JvmField val voiceNetworkType: Any? = null,
        @JvmField val activeModemCount: Any? = null,
        @JvmField val supportedModemCount: Any? = null,
        @JvmField val dataCapable: Boolean? = null,
        @JvmField val dataConnectionAllowed: Boolean? = null,
        @JvmField val dataDisabledReasons: Any? = null,
        @JvmField val equivalentHomePlmns: Any? = null,
        @JvmField val activeNetworkMetered: Boolean? = null,
        @JvmField val restrictBackgroundStatus: Any? = null,
        @JvmField val dnsServers: Any? = null,
        @JvmField val premiumCapabilities: Any? = null,
        @JvmField val mobileDataEnabledByUser: Boolean? = null,
    )

    /** What the measurement read of its AppState. */
    data class AppState(
        @JvmField val appInactive: Boolean? = null,
        @JvmField val foregroundProcess: Boolean? = null,
        @JvmField val deviceIdle: Boolean? = null,
        @JvmField val powerSaveMode: Boolean? = null,
        @JvmField val standbyBucket: Any? = null,
        @JvmField val ignoringBatteryOptimizations: Boolean? = null,
    )

    /** What the measurement read of its Wifi. */
    data class Wifi(
        @JvmField val bssid: Any? = null,
        @JvmField val freq: Any? = null,
        @JvmField val ssid: Any? = null,
        @JvmField val hiddenSsid: Boolean? = null,
        @JvmField val linkSpeed: Any? = null,
        @JvmField val rssi: Any? = null,
        @JvmField val ip: Any? = null,
        @JvmField val supplicantState: Any? = null,
        @JvmField val capabilities: Any? = null,
        @JvmField val centerFq0: Any? = null,
        @JvmField val centerFq1: Any? = null,
        @JvmField val channelWidth: Any? = null,
        @JvmField val fq: Any? = null,
        @JvmField val is80211mc: Boolean? = null,
        @JvmField val passpoint: Boolean? = null,
        @JvmField val level: Any? = null,
        @JvmField val operatorName: Any? = null,
        @JvmField val venueName: Any? = null,
        @JvmField val scanAge: Any? = null,
        @JvmField val wifiOn: Boolean? = null,
        @JvmField val standard: Any? = null,
        @JvmField val subscriptionId: Any? = null,
        @JvmField val txLinkSpeedMbps: Any? = null,
        @JvmField val rxLinkSpeedMbps: Any? = null,
        @JvmField val provisionerCarrierName: Any? = null,
        @JvmField val currentSecurityType: Any? = null,
        @JvmField val infoString: Any? = null,
        @JvmField val obtainingIpAddressDuration: Any? = null,
        @JvmField val authenticationDuration: Any? = null,
        @JvmField val lastBssid: Any? = null,
        @JvmField val lastBssidTimestamp: Any? = null,
    )

    /** What the measurement read of its Dhcp. */
    data class Dhcp(
        @JvmField val dns1: Any? = null,
        @JvmField val dns2: Any? = null,
        @JvmField val gateway: Any? = null,
        @JvmField val ip: Any? = null,
        @JvmField val leaseDuration: Any? = null,
        @JvmField val netmask: Any? = null,
        @JvmField val serverAddress: Any? = null,
    )

    /** What the measurement read of its Battery. */
    data class Battery(
        @JvmField val level: Any? = null,
        @JvmField val scale: Any? = null,
        @JvmField val health: Any? = null,
        @JvmField val plugged: Any? = null,
        @JvmField val status: Any? = null,
        @JvmField val technology: Any? = null,
        @JvmField val temperature: Any? = null,
        @JvmField val voltage: Any? = null,
        @JvmField val present: Boolean? = null,
        @JvmField val currentAverage: Any? = null,
        @JvmField val currentNow: Any? = null,
        @JvmField val chargeCounter: Any? = null,
        @JvmField val energyCounter: Any? = null,
        @JvmField val cycleCount: Any? = null,
    )

    /** What the measurement read of its Screen. */
    data class Screen(
        @JvmField val screenOn: Boolean? = null,
        @JvmField val locked: Boolean? = null,
    )

    /** What the measurement read of its Esim. */
    data class Esim(
        @JvmField val enabled: Boolean? = null,
        @JvmField val osVersion: Any? = null,
        @JvmField val cardIdForDefaultEuicc: Any? = null,
    )

    /** What the measurement read of its PhysicalChannel. */
    data class PhysicalChannel(
        @JvmField val configString: Any? = null,
        @JvmField val timestamp: Any? = null,
    )

    /** What the measurement read of its Connection. */
    data class Connection(
        @JvmField val id: Any? = null,
        @JvmField val startTime: Any? = null,
    )
}
