package parsing

/** Parses a loaded stream into its object (Media3's ParsingLoadable.Parser). */
typealias StreamParser = androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<Any>
