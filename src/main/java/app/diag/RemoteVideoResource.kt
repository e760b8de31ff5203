package app.diag

/** A video resolved by the SDK's remote URL endpoint. */
class RemoteVideoResource(url: String?) : VideoResource(url)
