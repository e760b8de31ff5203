package app.component

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.tordato.countryradios.CountryRadiosApplication
import scheduling.IoUtils

/**
 * App-wide helpers that the screens and receivers call without an instance: drawables by id, and
 * what follows an update of the app.
 */
object AppComponent {

    /** The drawable [id] of the context's theme, or null when it can't be loaded. */
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    /**
     * After the app was updated, its saved alarm is set again, as after a reboot: with the alarm
     * permission missing, nothing is scheduled.
     */
    @JvmStatic
    fun onAppUpdated() {
        val context = CountryRadiosApplication.instance
        if (IoUtils.hasAlarmPermission(context)) {
            IoUtils.rescheduleAlarms(context)
        }
    }
}
