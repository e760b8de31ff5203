package app.diag

/** Holds the object ([target]) whose callback it stands for. */
class CallbackHolder(@JvmField val target: Any?)
