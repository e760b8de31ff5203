package udid

import android.app.Service
import android.content.Context
import android.os.Binder
import android.os.Parcel

/**
 * Answers another app's query for this device's OpenUDID: the reply echoes the caller's check
 * number, then the stored id (null when none was stored yet).
 */
class UdidBinder(private val service: Service) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val preferences = service.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE)
        reply?.writeInt(data.readInt())
        reply?.writeString(preferences.getString("openudid", null))
        return true
    }
}
