package models

/** The registry that a loader factory builds its loader from. */
interface LoaderFactoryRegistry
