package app.pooledbuffers

import app.buffers.DecoderBuffer

/**
 * A [DecoderBuffer] that belongs to an [app.bufferpool.BufferPool].
 */
class PooledBuffer : DecoderBuffer()
