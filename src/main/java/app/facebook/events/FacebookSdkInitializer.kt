package app.facebook.events

import android.app.Application
import c8.c_2
import com.facebook.j_2
import com.facebook.x_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class FacebookSdkInitializer(val application: Application) {
    fun initialize() {
        if (!j_2.l_2.get()) {
            synchronized(j_2::class.java) {
                j_2.i(application)
            }
        }
        // Each user setting update runs under the SDK's crash shield
        if (!CrashShieldHandler.isObjectCrashing(x_2::class.java)) {
            try {
                // Both setting blocks set c to true and stamp d with the current time, then call m
                // or e depending on x_2.b.
                val setting = x_2.e
                setting.c = true
                setting.d = System.currentTimeMillis()
                if (x_2.b.get()) {
                    x_2.a.m(setting)
                } else {
                    x_2.a.e()
                }
            } catch (e: Throwable) {
                // Throwables go to CrashShieldHandler.handleThrowable and are not rethrown, so initialize keeps going.
                CrashShieldHandler.handleThrowable(e, x_2::class.java)
            }
        }
        c_2.c(j_2.a() as Application, j_2.b())
        if (!CrashShieldHandler.isObjectCrashing(x_2::class.java)) {
            try {
                val setting = x_2.f
                setting.c = true
                setting.d = System.currentTimeMillis()
                if (x_2.b.get()) {
                    x_2.a.m(setting)
                } else {
                    x_2.a.e()
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, x_2::class.java)
            }
        }
    }
}
