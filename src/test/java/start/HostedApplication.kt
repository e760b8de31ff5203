package start

import android.content.ContentProvider
import android.content.pm.ProviderInfo
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.tordato.countryradios.CountryRadiosApplication

/**
 * The manifest's Application as Robolectric hosts it, plus the one step of Android's start that
 * Robolectric leaves out: the manifest's content providers (Firebase's and AndroidX's start-up
 * providers) are installed after the Application is attached and before its onCreate.
 */
open class HostedApplication : CountryRadiosApplication() {
    override fun onCreate() {
        install(FirebaseInitProvider(), "firebaseinitprovider")
        install(InitializationProvider(), "androidx-startup")
        super.onCreate()
    }

    private fun install(provider: ContentProvider, authority: String) {
        val info = ProviderInfo()
        info.authority = "$packageName.$authority"
        info.name = provider.javaClass.name
        info.packageName = packageName
        provider.attachInfo(this, info)
    }
}
