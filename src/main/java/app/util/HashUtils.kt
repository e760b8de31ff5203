package app.util

/** Small helpers of the colour blending and the request counters, [A0.HashUtils]. */
typealias HashUtils = A0.HashUtils
