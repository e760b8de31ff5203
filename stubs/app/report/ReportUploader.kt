// Compile-time stand-in for the Facebook SDK's error report handler, under whose name
// app/report/ReportCallback.kt guards its work. The app never constructs ReportCallback: nothing
// here runs.
package app.report

/** Stand-in for the error report handler. */
class ReportUploader private constructor()
