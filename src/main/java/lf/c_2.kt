package lf

/** A Retrofit call. */
typealias c_2 = retrofit2.Call<*>
