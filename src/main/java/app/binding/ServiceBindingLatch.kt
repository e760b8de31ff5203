/*
 * Lets a caller block until a bound service answers. A connection stores the binder and releases
 * the one-count latch, a null binding releases it with the binder left null, and a disconnect
 * changes neither.
 */
package app.binding

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.CountDownLatch

class ServiceBindingLatch : ServiceConnection {

    var binder: IBinder? = null
    val connectedLatch = CountDownLatch(1)

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) { }
    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }
}
