package app.store

/** The store that is supplied when none is given. */
class DefaultStore
