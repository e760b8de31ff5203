/*
 * The gRPC listener that app.bridge.MultiHolder's type 22 (a copy of gRPC's application-thread
 * deframer listener) stores: the served grpc-core's MessageDeframer.Listener under the name the
 * code uses.
 */
package listeners

typealias StreamListener = io.grpc.internal.MessageDeframer.Listener
