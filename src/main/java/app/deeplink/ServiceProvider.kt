/*
 * Supplies a value by kind: 0 the app-wide storage, 1 and 2 Unit, 3 the ads config, and any other
 * kind a new Clock on each call.
 */
package app.deeplink

import app.content.Clock
import com.google.common.util.concurrent.c_2
import di.AppComponent

internal class ServiceProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> c_2.j().getAppWideStorage()
        1, 2 -> Unit
        3 -> AppComponent.getInstance().adsConfig
        else -> Clock()
    }

    /**
     * One shared instance per kind from 0 to 4.
     */
    companion object {
        val instance0 = ServiceProvider(0)
        val instance1 = ServiceProvider(1)
        val instance2 = ServiceProvider(2)
        val instance3 = ServiceProvider(3)
        val instance4 = ServiceProvider(4)
    }
}
