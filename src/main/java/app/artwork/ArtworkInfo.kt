package app.artwork

/** A track's artist, song, artwork and raw metadata text: the stream metadata. */
typealias ArtworkInfo = metadata.StreamMetadata
