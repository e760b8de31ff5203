package app.cast

/** The result a completed task hands to its completion source. */
class CastResult
