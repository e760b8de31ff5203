// Compile-time stand-in for the config host of billing/DataReasonCodes.kt's kind 11 constructor
// (never used by the app).
package app.db

class ConfigHost
