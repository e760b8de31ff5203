package app.ads.mraid

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Carries out what the creative asks for with a url (e.g. playVideo): the url opens in its app. */
class MraidActionBridge(private val context: Context) {
    fun execute(url: String, action: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logging.Logger.error(e, "No app for $action: $url")
        }
    }
}
