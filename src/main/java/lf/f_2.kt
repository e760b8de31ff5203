package lf

import retrofit2.Call
import retrofit2.Response

/** Told how a call ended: its response ([c]) or its failure ([q]). */
interface f_2 {
    fun c(call: Call<*>?, response: Response<*>?)

    fun q(call: Call<*>?, e: Throwable?)
}
