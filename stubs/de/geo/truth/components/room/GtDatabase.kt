// Stand-in for the geo-truth location SDK's database (the SDK is not served here).
package de.geo.truth.components.room

/** The SDK's local database; the app only keeps a reference to one. */
abstract class GtDatabase
