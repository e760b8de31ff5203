package video

/** Makes the media sources that a video test plays; held by the video test's holder. */
interface VideoPlayerSourceFactory
