package storage

/** A store that values are read from and written to. */
interface StorageSource
