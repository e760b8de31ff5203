package device

/** The device's Android release, as the diagnostics SDK's version-dependent parts are handed it. */
class DeviceSdk
