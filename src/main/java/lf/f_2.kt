package lf

/** Told how a call ended: its response ([c]) or its failure ([q]). */
interface f_2 {
    fun c(call: c_2?, response: K_2?)

    fun q(call: c_2?, e: Throwable?)
}
