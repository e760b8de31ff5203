package app.contract

/** Marks a part that the app's components hand around. */
interface Component
