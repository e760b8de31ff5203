package longmap

/** A map from long keys to values. */
typealias LongMap<T> = android.util.LongSparseArray<T>
