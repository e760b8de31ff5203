package com.garlano.coreprovider.cast

import android.content.pm.PackageManager
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 14: the cast framework finds the options provider the manifest names and takes from it the
 * receiver application to launch.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleCastOptionsProviderTest {
    @Test
    fun theManifestsProviderNamesTheReceiver() {
        val context = RuntimeEnvironment.getApplication()
        val meta = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val name = meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
        val provider = Class.forName(name!!).getDeclaredConstructor().newInstance() as OptionsProvider
        assertEquals("CC1AD845", provider.getCastOptions(context).receiverApplicationId)
    }
}
