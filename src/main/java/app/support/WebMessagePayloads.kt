package app.support

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/**
 * The payload of a posted message, where the device's WebView hands one over (WebView support
 * library 1.6 and up); null otherwise.
 */
val WebMessageBoundaryInterface.messagePayload: InvocationHandler?
    get() = runCatching {
        val delegate = BoundaryInterfaceReflectionUtil.getDelegateFromInvocationHandler(Proxy.getInvocationHandler(this))
        delegate!!.javaClass.getMethod("getMessagePayload").invoke(delegate) as InvocationHandler?
    }.getOrNull()
