package reader

import chunks.ChunkBuffer

/** Reads a stream in chunks into its [buffer], from which they are handed on in order. */
class ChunkReader(@JvmField val buffer: ChunkBuffer)
