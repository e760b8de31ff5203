package com.facebook

import android.content.Context
import java.util.concurrent.Executor

/**
 * The Facebook SDK's application context ([a]), application id ([b]) and executor ([c]) under
 * the short names its callers use.
 */
object j_2 {
    @JvmStatic
    fun a(): Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun b(): String = FacebookSdk.getApplicationId()

    @JvmStatic
    fun c(): Executor = FacebookSdk.getExecutor()
}
