package app.motion

/** An end point of a motion. */
interface Anchor
