// Compile-time stand-in for the open options of billing/DataReasonCodes.kt's filtering source case
// (never constructed by the app).
package app.input

class InputOptions
