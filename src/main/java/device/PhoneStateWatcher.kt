package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * Gives the device id, the framework's Settings.Secure.ANDROID_ID ("" when it has none), through
 * [queue], where it is ready once constructed.
 */
class PhoneStateWatcher(context: Context) {

    val queue: BlockingQueue<String> = LinkedBlockingQueue()

    init {
        @SuppressLint("HardwareIds")
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        queue.put(id ?: "")
    }
}
