// Stand-in for Firebase Cloud Messaging's message (not served here).
package com.google.firebase.messaging

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * A push message: the intent extras it arrived with. It is written as a safe-parcel object with
 * the extras as field 2, the form the app's parcel creator reads back.
 */
class RemoteMessage(@JvmField val bundle: Bundle?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        if (bundle != null) SafeParcelWriter.writeBundle(dest, 2, bundle, false)
        SafeParcelWriter.finishObjectHeader(dest, start)
    }
}
