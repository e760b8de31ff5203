// The call status of the transport listener, under the name that app/rules/ServiceHelper.kt's
// transport listener (a gRPC internal the app never constructs) uses.
package rpc

typealias CallStatus = status.CallStatus
