package billing

/**
 * The billing package's multi-purpose holder under the name its permission, key-value and signing
 * callers use: the same class as [DataReasonCodes].
 */
typealias ServiceHelper = DataReasonCodes
