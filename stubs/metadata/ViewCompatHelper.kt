// Compile-time stand-ins for gRPC's call headers, tracing, outbound stream, transport state and
// payload encoding that app/holder/TaggedHolder.kt's writeHeaders case (never constructed by the app) copies.
package metadata

class ViewCompatHelper
