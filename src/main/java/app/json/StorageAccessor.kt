package app.json

import storage.StorageSource

/** Reads and writes through [storage]; [kind] says which values. */
class StorageAccessor(@JvmField val storage: StorageSource, @JvmField val kind: Int)
