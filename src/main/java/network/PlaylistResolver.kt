package network

import parser.PlaylistParser

/**
 * Resolves playlist URLs with its [parser]; the media service hands it to its presenter.
 *
 * Only passed through: no caller reads a member of it.
 */
class PlaylistResolver(val parser: PlaylistParser)
