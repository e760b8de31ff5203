// Compile-time stand-in for the library source that app/rules/ServiceHelper.kt's kind 4 constructor
// takes. The app never constructs that kind: nothing here runs.
package datasource

/** Stand-in; see the top of this file. */
class Source
