package app.webmessage

import app.webview.WebMessagePortAdapter

/** A message posted by a web page: its text [data] or its [arrayBuffer], and the [ports] it hands over. */
class WebMessageData private constructor(
    @JvmField val data: String?,
    @JvmField val arrayBuffer: ByteArray?,
    @JvmField val ports: Array<WebMessagePortAdapter?>,
) {
    constructor(data: String?, ports: Array<WebMessagePortAdapter?>) : this(data, null, ports)

    constructor(arrayBuffer: ByteArray, ports: Array<WebMessagePortAdapter?>) : this(null, arrayBuffer, ports)
}
