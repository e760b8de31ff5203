// gRPC's connectivity state (served grpc-api) under the obfuscated name that GrpcCases.kt's
// setState (a case moved out of HomeTabsRepository) uses.
package ad

typealias m = io.grpc.ConnectivityState
