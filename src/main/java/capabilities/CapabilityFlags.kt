package capabilities

/** Media3's renderer capabilities, whose create packs the format support flags. */
typealias CapabilityFlags = androidx.media3.exoplayer.RendererCapabilities
