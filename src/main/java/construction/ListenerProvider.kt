package construction

/** Makes a new instance of a type for Gson. */
typealias ListenerProvider = com.google.gson.internal.ObjectConstructor<Any>
