package start

import android.content.pm.ProviderInfo
import com.google.firebase.provider.FirebaseInitProvider
import com.tordato.countryradios.CountryRadiosApplication

/**
 * The manifest's Application as Robolectric hosts it, plus the one step of Android's start that
 * Robolectric leaves out: the manifest's content providers (here Firebase's start-up provider)
 * are installed after the Application is attached and before its onCreate.
 */
class HostedApplication : CountryRadiosApplication() {
    override fun onCreate() {
        val info = ProviderInfo()
        info.authority = "$packageName.firebaseinitprovider"
        info.name = FirebaseInitProvider::class.java.name
        info.packageName = packageName
        FirebaseInitProvider().attachInfo(this, info)
        super.onCreate()
    }
}
