package common

/** Where the location SDK takes the device's locations from: the fused and the platform providers. */
typealias LocationSource = app.location.FusedLocationRepository
