package parser

/**
 * The playlist parser of the playlist resolver.
 *
 * Only passed through: no caller reads a member of it.
 */
class PlaylistParser
