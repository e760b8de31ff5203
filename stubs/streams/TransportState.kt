/*
 * The gRPC stream transport state that app.bridge.MultiHolder's type 22 runs its tasks on: the
 * served grpc-core's AbstractStream.TransportState under the name the code uses.
 */
package streams

typealias TransportState = io.grpc.internal.AbstractStream.TransportState
