package player

/** Makes the players that a video test plays with; held by the video test's holder. */
interface PlayerFactory
