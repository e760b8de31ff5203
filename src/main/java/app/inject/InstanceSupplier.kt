package app.inject

/** Supplies a new instance on every call. */
interface InstanceSupplier {
    fun supply(): Any
}
