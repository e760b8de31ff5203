package start

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media.MediaBrowserServiceCompat
import app.content.Clock
import app.media2.Radio
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.api.ApiStandIn
import java.time.Duration

/**
 * The app run as a user runs it (README "Start"), for the jobs' tests: the API stand-in, the launcher's
 * SplashActivity and its hand-over to MainActivity, the services the app starts run as Android runs them.
 * A test class with `@Config(application = HostedApplication::class)` calls [startApi] in `@BeforeClass`,
 * [stopApi] in `@AfterClass`, then [launch] and [runStartedServices] in its test.
 */
object AppRun {
    lateinit var api: ApiStandIn

    /** The API stand-in on a free port, with `api.base.url` pointing the app at it. */
    @JvmStatic
    fun startApi(): ApiStandIn {
        api = ApiStandIn.start(0)
        System.setProperty("api.base.url", api.baseUrl())
        return api
    }

    @JvmStatic
    fun stopApi() = api.stop()

    /** Runs the main looper, its clock moving with the wait, until [done] holds (checked once a step) or [timeoutMs] passes. */
    @JvmStatic
    @JvmOverloads
    fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        var held = done()
        while (!held && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            held = done()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return held
    }

    /** The media browser service that the screens bind to and that startService reaches. */
    lateinit var mediaService: MediaService2

    private fun hostMediaService() {
        val context = RuntimeEnvironment.getApplication()
        mediaService = Robolectric.buildService(MediaService2::class.java).create().get()
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), mediaService.onBind(intent))
    }

    /**
     * Starts the app from a launcher intent (with [data] as a deeplink): SplashActivity, then the
     * MainActivity it opens; the main screen is set up and its start's services are run, the first
     * data sync included, so the station lists are filled.
     */
    @JvmStatic
    @JvmOverloads
    fun launch(data: Uri? = null, sync: Boolean = true): ActivityController<MainActivity> {
        val context = RuntimeEnvironment.getApplication()
        hostMediaService()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(context, SplashActivity::class.java).setData(data)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        var next: Intent? = null
        idleUntil { next = shadowOf(splash.get()).nextStartedActivity; next?.component?.className == MainActivity::class.java.name }
        assertEquals("the splash did not open the main screen", MainActivity::class.java.name, next?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // The main screen starts the data sync a second after it is created, on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil(1_000)
        runStartedServices()
        if (sync) idleUntil { Radio.get(Clock.daoSession(), 1L) != null }
        return main
    }

    /**
     * Runs each service the app has started since the last call, as Android would: MediaService2 on
     * the bound instance, any other one built anew with its intent. The looper's clock moves past
     * their delayed steps (the data sync waits 10 s).
     */
    @JvmStatic
    fun runStartedServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            if (name == MediaService2::class.java.name) {
                mediaService.onStartCommand(intent, 0, 1)
                continue
            }
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, 1)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        idleUntil(500)
    }

    /** Every fragment shown under [activity], nested ones included. */
    @JvmStatic
    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun under(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::under)
        return activity.supportFragmentManager.fragments.flatMap(::under)
    }

    /** The texts a user sees under [view]. */
    @JvmStatic
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    /** The first visible view under [root] that shows [text]. */
    @JvmStatic
    fun viewWithText(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
