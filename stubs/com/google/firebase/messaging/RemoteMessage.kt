// Stand-in for Firebase Cloud Messaging's message (not served here).
package com.google.firebase.messaging

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/** A push message: the intent extras it arrived with. [data] holds its string values. */
class RemoteMessage(@JvmField val bundle: Bundle?) : Parcelable {

    val data: Map<String, String>
        get() {
            val extras = bundle ?: return emptyMap()
            val map = LinkedHashMap<String, String>()
            for (key in extras.keySet()) {
                val value = extras.get(key)
                if (value is String && !key.startsWith("google.") && key != "from") map[key] = value
            }
            return map
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(bundle)
    }
}
