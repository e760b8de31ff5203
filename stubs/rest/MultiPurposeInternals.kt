/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw
 * or are the served library's own.
 * Retrofit's builder internals (package-private in the served Retrofit 2.9.0): its platform, its
 * built-in converter and call adapter factories and the constructor of a built service.
 */
package rest

import okhttp3.Call
import okhttp3.HttpUrl
import java.util.concurrent.Executor

private fun retrofitInternal(): Nothing =
    throw UnsupportedOperationException("Retrofit internal: not reachable from the app")

/** Stand-in for the platform Retrofit runs on. */
class RuntimePlatform private constructor() {
    val hasJava8Types: Boolean get() = retrofitInternal()

    fun defaultCallbackExecutor(): Executor? = retrofitInternal()

    companion object {
        @JvmField
        val CURRENT: RuntimePlatform? = null
    }
}

/** Stand-in for a call adapter factory. */
abstract class AdapterFactory

/** Stand-in for the default call adapter factory over [executor]. */
class ExecutorAdapterFactory(executor: Executor?) : AdapterFactory() {
    init {
        retrofitInternal()
    }
}

/** Stand-in for the CompletableFuture call adapter factory. */
class FutureAdapterFactory private constructor() : AdapterFactory() {
    companion object {
        @JvmField
        val INSTANCE: FutureAdapterFactory = FutureAdapterFactory()
    }
}

/** Stand-in for the built-in converters. */
class StandardConverters {
    var enabled: Boolean = false

    init {
        retrofitInternal()
    }
}

/** Stand-in for the Optional converters. */
class OptionalConverters private constructor() {
    companion object {
        @JvmField
        val INSTANCE: OptionalConverters = OptionalConverters()
    }
}

/** Stand-in for a built service. */
class ServiceFactory(
    callFactory: Call.Factory,
    baseUrl: HttpUrl,
    converterFactories: List<Any?>,
    callAdapterFactories: List<Any?>,
    callbackExecutor: Executor?,
) {
    init {
        retrofitInternal()
    }
}
