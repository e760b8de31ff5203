/*
 * Compile-time stand-in for an RPC library's status, whose initial value app.bridge.MultiHolder's
 * type 13 stores. The app never constructs type 13 (it builds MultiHolder only as types 12, 14 and
 * 27).
 */
package rpc

enum class RpcStatus {
    INITIAL,
}
