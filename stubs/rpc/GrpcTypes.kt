// The names app/dispatch5/TaskRunnable.kt uses for gRPC's Status and ConnectivityState.
package rpc

typealias Status = io.grpc.Status

typealias ChannelState = io.grpc.ConnectivityState
