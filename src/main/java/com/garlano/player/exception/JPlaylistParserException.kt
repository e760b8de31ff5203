package com.garlano.player.exception

/**
 * A playlist that its parser cannot read.
 */
class JPlaylistParserException(message: String?) : Exception(message)
