package fallback

import streams.RegionalStreams

/** The regional streams of every app but the Peruvian one; [kind] is the value its caller gives. */
class DefaultStreams(val kind: Int) : RegionalStreams
