/*
 * Holds one geohash record with value-based equality: equals, hashCode and toString cover the same
 * five fields, so two records match only when id, both geohash strings, postal code and creation
 * time all agree.
 */
package app.location

class GeoHashData(
    val id: Long,
    val geoHashRequested: String?,
    val geoHash: String?,
    val createdAt: Long,
    val postalCode: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoHashData) return false
        if (id != other.id) return false
        if (geoHashRequested != other.geoHashRequested) return false
        if (geoHash != other.geoHash) return false
        if (postalCode != other.postalCode) return false
        return createdAt == other.createdAt
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null string hashes as 0, so two records that are both null in a field and equal
        // elsewhere still get the same hash.
        result = 31 * result + (geoHashRequested?.hashCode() ?: 0)
        result = 31 * result + (geoHash?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        return 31 * result + createdAt.hashCode()
    }

    override fun toString(): String =
        "GeoHashData(id=$id, geoHashRequested=$geoHashRequested, geoHash=$geoHash, " +
            "postalCode=$postalCode, createdAt=$createdAt)"
}
