package app.facebook.events

import android.app.Application
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

class FacebookSdkInitializer(val application: Application) {
    fun initialize() {
        if (!FacebookSdk.isInitialized()) {
            synchronized(FacebookSdk::class.java) {
                FacebookSdk.sdkInitialize(application)
            }
        }
        // Each user setting is set to true and stamped with the current time; the SDK stores it,
        // or initialises its settings first, and runs it under its crash shield.
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        AppEventsLogger.activateApp(FacebookSdk.getApplicationContext() as Application, FacebookSdk.getApplicationId())
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
    }
}
