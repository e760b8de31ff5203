package app.consent

/** The settings the children of a track group are made with. */
class ChildSource
