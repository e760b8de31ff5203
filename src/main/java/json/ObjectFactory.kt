package json

/** Makes a new instance of a type for Gson. */
typealias ObjectFactory = com.google.gson.internal.ObjectConstructor<Any>
