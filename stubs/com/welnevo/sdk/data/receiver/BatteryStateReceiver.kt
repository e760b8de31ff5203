// Compile-time stand-in for the network-diagnostics SDK's BatteryStateReceiver, which only
// app/media3/MediaUtils.kt's createReceiver builds; the app never constructs MediaUtils and nothing
// calls createReceiver: nothing here runs.
package com.welnevo.sdk.data.receiver

import app.diag.L5_2

class BatteryStateReceiver : L5_2()
