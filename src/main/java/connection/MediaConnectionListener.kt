package connection

import android.support.v4.media.session.MediaControllerCompat
import app.connection.ConnectionCallback
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import java.lang.ref.WeakReference

/**
 * Tells the region screen, held weakly, of the media connection: once connected and when it is
 * lost its list redraws, so the playing radio is marked. A screen that was collected is skipped.
 */
class MediaConnectionListener(val target: WeakReference<RegionDetailFragment>) : ConnectionCallback {

    override fun onConnected2(dataSource: MediaControllerCompat) {
        target.get()?.adapter?.notifyDataSetChanged()
    }

    override fun onDisconnected() {
        target.get()?.adapter?.notifyDataSetChanged()
    }
}
