/*
 * Immutable record pairing a stream URL with its title, subtitle and image URL.
 */
package app.cast2

data class DataSourceInfo(
    val streamUrl: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String
)
