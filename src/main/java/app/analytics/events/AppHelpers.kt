/*
 * Gathers static helpers used across the app: sending analytics events and user properties to
 * every ConsentMonitor, deciding whether a zapping shows an interstitial ad, menu-driven
 * navigation, Room and SQLite cursor and trigger utilities, reading a zip end-of-central-directory
 * record, hashing the signing certificates and parsing unsigned decimal numbers. The helpers take
 * everything they need as parameters. The exceptions are the interstitial logic, which works on
 * the ad objects reached through AdManager, and the playRequested flag. The abstract instance
 * methods at the end declare compare-and-set and link-setting steps over FutureBase, ListenerNode
 * and WaiterNode, which subclasses implement. The file-level suppression lets these helpers reach
 * library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics.events

import ads.manager.AdManager
import app.json.AdPreferencesDataSource
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.core.view.allViews
import app.ads.interstitial.LoadState
import app.ads.interstitial.ShowOrigin
import kotlinx.serialization.json.JsonObjectBuilder
import parameters.FrequencyOperator as AdRuleOperator
import app.view.support.AppUtils
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import futures.FutureBase
import futures.ListenerNode
import futures.WaiterNode
import kotlinx.serialization.json.JsonLiteral
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import naming.ResourceNames
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavGraph.Companion.findStartDestination
import platform.SdkVersionHolder
import pooling.ListenerHolder
import radix.RadixChecks
import reflection.ThrowableReflection
import reports.ZappingReports
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import tracking.ConsentMonitor
import zip.TrafficSample
import java.io.IOException
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipException
import com.tordato.countryradios.R

/**
 * Concrete subclasses supply the five abstract future-node operations; the companion helpers are
 * called statically and need no instance.
 */
abstract class AppHelpers {
    companion object {
        /** Whether the user asked for the playback now starting (set as a play request goes out). */
        @JvmStatic
        var playRequested = false

        /**
         * Treats an absent member and a member holding JSON null the same way, returning null for
         * both, so callers need only one null check.
         */
        @JvmStatic
        fun findValue(json: JsonObject, name: String): JsonElement? {
            if (json.has(name)) {
                val element = json.get(name)
                if (element !is JsonNull) {
                    return element
                }
            }
            return null
        }

        /**
         * Sets the same user property on each monitor's analytics, in list order; an empty list
         * does nothing.
         */
        @JvmStatic
        fun setUserPropertyForAll(
            name: String,
            value: String,
            list: List<ConsentMonitor>,
        ) {
            list.forEach { monitor ->
                monitor.analytics.setUserProperty(name, value)
            }
        }

        /**
         * Records exception as suppressed by e1 unless both are the same object, since
         * Throwable.addSuppressed rejects self-suppression with an IllegalArgumentException.
         */
        @JvmStatic
        public fun addSuppressed(e1: Throwable, exception: Throwable) {
            if (e1 !== exception) {
                val sdkVersion = SdkVersionHolder.sdkVersion
                // Below KITKAT the call goes through the reflective handle, and if that handle is
                // null nothing is recorded; a null sdkVersion takes the direct call.
                if (sdkVersion != null && sdkVersion < Build.VERSION_CODES.KITKAT) {
                    ThrowableReflection.addSuppressedMethod?.invoke(e1, exception)
                } else {
                    e1.addSuppressed(exception)
                }
            }
        }

        /**
         * Visits the view itself and every descendant. Each one gets a ListenerHolder under the
         * listener_holder_tag key, and an empty holder is created and attached if none is there
         * yet. Then onRelease is called on every listener the holder contains.
         */
        @JvmStatic
        fun clearViewTags(view: View) {
            for (child in view.allViews) {
                var holder = child.getTag(R.id.listener_holder_tag) as ListenerHolder?
                if (holder == null) {
                    holder = ListenerHolder()
                    child.setTag(R.id.listener_holder_tag, holder)
                }
                val listeners = holder.listeners
                // Listeners are released newest first, from the last index down to 0.
                for (i in listeners.lastIndex downTo 0) {
                    listeners[i].onRelease()
                }
            }
        }

        @JvmStatic
        fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
            // All trigger names are collected and the cursor is closed before any DROP runs, so
            // sqlite_master is not changed while it is still being read.
            val triggers = mutableListOf<String>()
            val cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
            cursor.use {
                while (it.moveToNext()) {
                    triggers.add(it.getString(0))
                }
            }
            for (triggerName in triggers) {
                // Only triggers whose names begin with room_fts_content_sync_ are dropped; IF
                // EXISTS stops a repeated call from failing.
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
        )
        /**
         * Finds the class loader of the installed WebView implementation, reflectively calls its
         * static createWebViewProviderFactory and returns the result as an InvocationHandler.
         */
        fun getProviderFactoryHandler(): InvocationHandler {
            // From Android P the loader comes from public API. Older releases reach it through the
            // hidden static WebView.getFactory, and any reflection failure there is rethrown
            // wrapped in a RuntimeException.
            val loader = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.getWebViewClassLoader()
            } else {
                val factoryProvider: Any
                try {
                    val getFactoryMethod = WebView::class.java.getDeclaredMethod("getFactory")
                    getFactoryMethod.isAccessible = true
                    factoryProvider = getFactoryMethod.invoke(null)!!
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                factoryProvider.javaClass.classLoader
            }

            // Passing false defers the class's static initialization until its method is invoked
            // below.
            val supportLibReflectionUtilClass: Class<*> = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader
            )
            val createWebViewProviderFactoryMethod = supportLibReflectionUtilClass.getDeclaredMethod(
                "createWebViewProviderFactory"
            )
            return createWebViewProviderFactoryMethod.invoke(null) as InvocationHandler
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun findEndOfCentralDirectory(file: RandomAccessFile): TrafficSample {
            // 22 bytes is the fixed size of the zip end-of-central-directory record, so a shorter
            // file cannot hold one.
            val endSigAndFixedLengthData = 22L
            val maxSize = file.length() - endSigAndFixedLengthData
            if (maxSize < 0) {
                throw ZipException("File too short to be a zip file: ${file.length()}")
            }

            // The record may be followed by a comment of up to 65535 bytes, so the backward search
            // stops 65536 bytes before the last possible start, or at 0. For a 100-byte file,
            // maxSize is 78 and positions 78 down to 0 are tried.
            val stopSize = maxOf(maxSize - 65536, 0)
            // readInt reads big-endian while zip stores the signature little-endian, so the
            // constant is byte-reversed to allow a direct comparison.
            val sig = Integer.reverseBytes(0x06054b50)
            var curPos = maxSize
            while (true) {
                file.seek(curPos)
                // Each miss steps back one byte; going below stopSize means no record was found.
                if (file.readInt() == sig) break
                curPos--
                if (curPos < stopSize) {
                    throw ZipException("End Of Central Directory signature not found")
                }
            }
            // After the 4-byte signature come four 2-byte counts, which are skipped, then the
            // 4-byte size and the 4-byte offset of the central directory.
            file.skipBytes(2) // diskNumber
            file.skipBytes(2) // diskWithCentralDir
            file.skipBytes(2) // numEntries
            file.skipBytes(2) // totalNumEntries
            var entry = TrafficSample()
            // Each value is byte-reversed from little-endian and masked, so values above
            // Int.MAX_VALUE stay positive as a Long.
            entry.size = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL // centralDirSize
            entry.offset = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL // centralDirOffset
            return entry
        }

        /**
         * Returns the SHA-1 digest of each signing certificate of this package, Base64-encoded and
         * joined by colons; a missing package gives an empty string.
         */
        @JvmStatic
        fun getSignatureSha1(ctx: Context): String {
            val sb = StringBuilder()
            return try {
                val info = ctx.packageManager.getPackageInfo(
                    ctx.packageName,
                    PackageManager.GET_SIGNATURES
                )
                val cert = info.signatures!!
                val md = MessageDigest.getInstance("SHA1")
                for (signature in cert) {
                    val publicKey = md.digest(signature.toByteArray())
                    sb.append(Base64.encodeToString(publicKey, Base64.DEFAULT))
                    sb.append(":")
                }
                // Removes the colon appended after the last digest; with no signatures the builder
                // is empty and stays so.
                if (sb.isNotEmpty()) {
                    sb.setLength(sb.length - 1)
                }
                return sb.toString()
            } catch (ignored: PackageManager.NameNotFoundException) {
                ""
            } catch (ignored: NoSuchAlgorithmException) {
                ""
            }
        }

        @JvmStatic
        fun showInterstitial(intendedByUser: Boolean) {
            // The interstitial is shown after enough zappings and/or enough time since the last one,
            // depending on the configured rule operator.
            if (AdManager.isRunning && !AdManager.needsConsent) {
                // All checks and updates run while holding the lock on the app-open interstitial
                // object. Concurrent calls therefore cannot interleave the read-increment-write of
                // the zapping count or the choice of which request to show.
                AdManager.appOpenInterstitialAd?.run {
                    synchronized(this) {
                        // Without an attached activity, or before the ad object has started, the
                        // ad logic is skipped; the user-intent logging below still runs.
                        if (activity == null || !started) return@run
                        val currentTimeStampInMillis = System.currentTimeMillis()
                        // If this time check fails, a message is logged and the ad logic ends for
                        // this call without counting the zapping.
                        val meetFirstMinuteRule = isTimeSinceLastAdExceeded(currentTimeStampInMillis)
                        if (!meetFirstMinuteRule) {
                            Logger.instance.log("Can't show interstitial (first minutes condition)")
                        } else if (requests.any { it.state == LoadState.NOT_LOADED }) {
                            // a request has not been loaded yet: force a refresh
                            refresh(true)
                        } else {
                            // The stored zapping count is read, incremented and written back;
                            // without preferences it counts as 1 and is not stored. Example: a
                            // stored 4 becomes 5, and with an interval of 5 the count condition is
                            // met.
                            val countPreferences = adPreferences.preferences as SharedPreferences?
                            val zappingCount = (countPreferences?.getInt(
                                (adPreferences.resources as Resources).getString(R.string.clicksUntilAdLaunch), 0
                            ) ?: 0) + 1
                            val editPreferences = adPreferences.preferences as SharedPreferences?
                            if (editPreferences != null) {
                                val editor = editPreferences.edit()
                                editor.putInt((adPreferences.resources as Resources).getString(R.string.clicksUntilAdLaunch), zappingCount)
                                editor.apply()
                            }
                            val lastAdTimeStampInMillis = adPreferences.getLastAdTimestamp()
                            val interstitialsIntervalAccomplished = zappingCount >= config.getInterstitialsInterval()
                            val timeBetweenInterstitials = config.getTimeBetweenInterstitials()
                            // The time condition compares a millisecond difference, so
                            // timeBetweenInterstitials is read as milliseconds. A stored -1 leaves
                            // the condition false. Example: a last ad 30000 ms ago against a 60000
                            // limit does not meet it.
                            val interstitialsTimeAccomplished =
                                when (lastAdTimeStampInMillis) {
                                    -1L -> false // no previous ad
                                    else -> currentTimeStampInMillis - lastAdTimeStampInMillis >= timeBetweenInterstitials
                                }

                            logNextInterstitial(currentTimeStampInMillis)
                            // OR needs either condition and AND needs both; a first session lets
                            // the ad through regardless of either.
                            val interstitialCodition = when (config.getAdRuleOperator()) {
                                AdRuleOperator.OR -> interstitialsIntervalAccomplished || interstitialsTimeAccomplished
                                AdRuleOperator.AND -> interstitialsIntervalAccomplished && interstitialsTimeAccomplished
                            }

                            if (interstitialCodition || firstSession) {
                                // The origin is Zapping when the count condition held and Timer
                                // otherwise, even when only firstSession allowed the ad.
                                val zapping = if (interstitialsIntervalAccomplished) {
                                    ShowOrigin.Zapping
                                } else {
                                    ShowOrigin.Timer
                                }

                                val firstNetwork = requests.first()
                                val lastLoadedInterstitial = findBestLoaded()
                                // When enabled, the first request is preferred: it is shown if
                                // loaded, and if still loading only the origin is kept in
                                // showOrigin. Otherwise the loaded request from findBestLoaded is
                                // shown, or the no-interstitial event fires.
                                if (enabled) {
                                    if (firstNetwork.interstitial != null && firstNetwork.state == LoadState.LOADED) {
                                        showOrigin = ShowOrigin.None
                                        showInterstitial(firstNetwork, zapping)
                                    } else if (firstNetwork.interstitial != null && firstNetwork.state == LoadState.LOADING) {
                                        showOrigin = zapping
                                    } else if (lastLoadedInterstitial != null) {
                                        showOrigin = ShowOrigin.None
                                        showInterstitial(lastLoadedInterstitial, zapping)
                                    } else {
                                        showOrigin = ShowOrigin.None
                                        interstitialEvents.onNoInterstitialShown()
                                    }
                                } else {
                                    // When not enabled, the best loaded request is shown. Failing
                                    // that, a request still loading keeps the origin pending;
                                    // otherwise the no-interstitial event fires.
                                    if (lastLoadedInterstitial != null) {
                                        showOrigin = ShowOrigin.None
                                        showInterstitial(lastLoadedInterstitial, zapping)
                                    } else {
                                        val anOtherInProgress = requests.any { it.interstitial != null && it.state == LoadState.LOADING }
                                        if (anOtherInProgress) {
                                            showOrigin = zapping
                                        } else {
                                            showOrigin = ShowOrigin.None
                                            interstitialEvents.onNoInterstitialShown()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // User-intended zappings are logged and reported on the IO dispatcher whatever the ad
            // logic decided, including when the ad manager is not running.
            if (intendedByUser) {
                val application = AppUtils.getApplication()
                val eventLogger = application.eventLogger
                GlobalScope.launch(Dispatchers.IO) { eventLogger.logZapping() }
                GlobalScope.launch(Dispatchers.IO) { ZappingReports.send(application) }
            }
        }

        @JvmStatic
        fun isDebug(): Boolean = AdPreferencesDataSource.debug

        @JvmStatic
        fun logEventForAll(
            bundle: Bundle?,
            eventName: String,
            list: List<ConsentMonitor>,
        ) {
            // Forwards eventName and bundle to each monitor in list order; an empty list logs
            // nothing.
            list.forEach { monitor ->
                monitor.analytics.logEvent(eventName, bundle)
            }
        }

        /** Logs [eventName], with the optional [bundle] of parameters, to every destination. */
        @JvmStatic
        fun logEvent(bundle: Bundle?, eventName: String, list: List<ConsentMonitor>) =
            list.forEach { it.analytics.logEvent(eventName, bundle) }

        /**
         * Walks from destination up through its parents, so a match on any enclosing graph's id
         * also counts.
         */
        @JvmStatic
        fun hasDestinationWithId(destination: NavDestination, id: Int): Boolean =
            generateSequence(destination) { it.parent }.any { it.id == id }

        /**
         * Navigates to the menu item's destination and returns whether navigation ended on, or
         * under, a destination with the item's id. A current destination with a parent graph is
         * required, or the !! throws.
         */
        @JvmStatic
        fun selectMenuDestination(item: MenuItem, navController: NavController): Boolean {
            val currentDestination = navController.currentDestination!!
            val currentGraph = currentDestination.parent!!

            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            // Activity destinations get the anim resources, while all other destinations get the
            // animator resources of the same names.
            if (currentGraph.findNode(item.itemId, true) is ActivityNavigator.Destination) {
                enterAnim = R.anim.nav_default_enter_anim
                exitAnim = R.anim.nav_default_exit_anim
                popEnterAnim = R.anim.nav_default_pop_enter_anim
                popExitAnim = R.anim.nav_default_pop_exit_anim
            } else {
                enterAnim = R.animator.nav_default_enter_anim
                exitAnim = R.animator.nav_default_exit_anim
                popEnterAnim = R.animator.nav_default_pop_enter_anim
                popExitAnim = R.animator.nav_default_pop_exit_anim
            }

            // Pop up to the navigation graph's start destination which prevents inadvertently
            // building up a large back stack when the user taps on menu items
            val popUpToId: Int
            val saveState: Boolean
            // When neither of the bits masked by 0x30000 is set in the item's order, navigation
            // pops back to the graph's start destination and saves the popped state; otherwise -1
            // means nothing is popped.
            if ((item.order and 0x30000) == 0) {
                popUpToId = navController.graph.findStartDestination().id
                saveState = true
            } else {
                popUpToId = -1
                saveState = false
            }

            // Default launchSingleTop to true so that users don't see multiple copies of the
            // listed destination
            var builder = NavOptions(
                true,
                true,
                popUpToId,
                false,
                saveState,
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim,
            )

            // The options above are, in order: single-top true, restore-state true, the popUpTo
            // id, popUpTo inclusive false, popUpTo saveState, then the four animations.
            return try {
                navController.navigate(item.itemId, null, builder)
                // Return true only if the destination we've navigated to matches the MenuItem
                val selectedDestination = navController.currentDestination
                selectedDestination != null && hasDestinationWithId(
                    selectedDestination, item.itemId
                )
            } catch (e: IllegalArgumentException) {
                // Navigating to an id that cannot be reached from the current destination throws
                // IllegalArgumentException; it is logged under the NavigationUI tag and reported
                // as not selected.
                Log.i(
                    "NavigationUI",
                    "Ignoring onNavDestinationSelected for MenuItem " +
                            ResourceNames.displayName(navController.context, item.itemId) +
                            " as it cannot be found from the current destination " +
                            navController.currentDestination,
                    e
                )
                false
            }
        }

        /**
         * Booleans are stored as unquoted JSON literals, because isString is false, so true is
         * written as true and not as a string.
         */
        @JvmStatic
        fun putBooleanValue(builder: JsonObjectBuilder, key: String, value: Boolean?) {
            // A null value is stored as an explicit JsonNull, not left out.
            builder.setValue(if (value == null) kotlinx.serialization.json.JsonNull else JsonLiteral(value, false), key)
        }

        @JvmStatic
        fun putStringValue(builder: JsonObjectBuilder, key: String, value: String?) {
            builder.setValue(JsonValues.primitive(value), key)
        }

        /**
         * Runs [query] on [db]. When [forceWindowAllRows] is set and the returned windowed cursor
         * does not hold every row in its window, all rows are copied into a [MatrixCursor]
         * and the original cursor is closed.
         */
        @JvmStatic
        fun queryCopyingWindowedCursor(db: RoomDatabase, query: SupportSQLiteQuery, forceWindowAllRows: Boolean): Cursor {
            val cursor = db.query(query, null)

            if (!forceWindowAllRows || cursor !is AbstractWindowedCursor) {
                return cursor
            }

            // Reading count runs the query to its end. A cursor without a window counts as fully
            // windowed and is returned as is. Example: 5000 rows with 2000 in the window are
            // copied; 300 rows that all fit are not.
            val count = cursor.count
            val windowRows = if (cursor.hasWindow()) cursor.window.numRows else count
            if (windowRows < count) {
                val r = MatrixCursor(cursor.columnNames, cursor.count)
                cursor.use {
                    while (it.moveToNext()) {
                        val os = arrayOfNulls<Any?>(it.columnCount)
                        for (i in 0 until it.columnCount) {
                            // Each cell is copied with the getter for its storage type: integers
                            // as Long, floats as Double, and strings, blobs and nulls as they are;
                            // any other type code throws.
                            os[i] =
                                when (it.getType(i)) {
                                    Cursor.FIELD_TYPE_NULL -> null
                                    Cursor.FIELD_TYPE_INTEGER -> it.getLong(i)
                                    Cursor.FIELD_TYPE_FLOAT -> it.getDouble(i)
                                    Cursor.FIELD_TYPE_STRING -> it.getString(i)
                                    Cursor.FIELD_TYPE_BLOB -> it.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                        }
                        r.addRow(os)
                    }
                }
                // The copy is returned open, while use has already closed the source cursor.
                return r
            }
            return cursor
        }

        /**
         * Returns the same text printStackTrace prints, including causes and suppressed
         * exceptions.
         */
        @JvmStatic
        public fun stackTraceToString(e1: Throwable): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e1.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        /**
         * Parses a base-10 unsigned 32-bit value with an optional leading '+'. Empty input, a lone
         * '+', any other sign, a non-digit, or a value above UInt.MAX_VALUE gives null instead of
         * an exception.
         */
        @JvmStatic
        fun parseUnsignedInt(s: String): UInt? {
            RadixChecks.check(10)
            val length = s.length
            if (length == 0) {
                return null
            }
            var result = 0
            val firstChar = s[0]
            var index: Int
            // A first character below '0' can only be a sign, and only '+' with more characters
            // after it is accepted.
            if (firstChar < '0') {
                index = 1
                if (length == 1 || firstChar != '+') {
                    return null
                }
            } else {
                index = 0
            }
            // starts at UInt.MAX_VALUE / 36 and is narrowed to the radix limit when first exceeded
            var limit = 119304647
            while (index < length) {
                // Character.digit also accepts decimal digits from other Unicode scripts.
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) {
                    return null
                }
                // Before each multiply, result is checked against the limit. The first excess
                // replaces the limit with the base-10 bound 429496729; a second excess, or a
                // result over that bound, means another digit cannot fit.
                if (Integer.compareUnsigned(result, limit) > 0) {
                    if (limit != 119304647) {
                        return null
                    }
                    limit = Integer.divideUnsigned(-1, 10)
                    if (Integer.compareUnsigned(result, limit) > 0) {
                        return null
                    }
                }
                val scaled = result * 10
                result = digit + scaled
                // An unsigned wrap in result*10+digit shows up as a sum smaller than scaled.
                // Example: for 4294967296, after 429496729 the scaled value is 4294967290, and
                // adding 6 wraps to 0, so the result is null; 4294967295 fits exactly.
                if (Integer.compareUnsigned(result, scaled) < 0) {
                    return null
                }
                index++
            }
            return result.toUInt()
        }

        /**
         * Follows the same rules as parseUnsignedInt, for 64-bit values up to ULong.MAX_VALUE.
         */
        @JvmStatic
        fun parseUnsignedLong(s: String): ULong? {
            RadixChecks.check(10)
            val length = s.length
            if (length == 0) {
                return null
            }
            var index = 0
            val firstChar = s[0]
            if (firstChar < '0') {
                index = 1
                if (length == 1 || firstChar != '+') {
                    return null
                }
            }
            val radix = 10L
            var result = 0L
            // starts at ULong.MAX_VALUE / 36 and is narrowed to the radix limit when first exceeded
            var limit = 512409557603043100L
            while (index < length) {
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) {
                    return null
                }
                if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                    if (limit != 512409557603043100L) {
                        return null
                    }
                    // The base-10 bound is 1844674407370955161; a result above it cannot take
                    // another digit.
                    limit = java.lang.Long.divideUnsigned(-1L, radix)
                    if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                        return null
                    }
                }
                val scaled = result * radix
                result = (digit.toLong() and 0xFFFFFFFFL) + scaled
                // Example: 18446744073709551615 parses to ULong.MAX_VALUE, while
                // 18446744073709551616 wraps to 0 on its last digit and returns null.
                if (java.lang.Long.compareUnsigned(result, scaled) < 0) {
                    return null
                }
                index++
            }
            return result.toULong()
        }
    }

    /**
     * Declared as a compare-and-set on the future's listener list: it takes the expected and
     * replacement ListenerNode and reports success as a Boolean, with subclasses supplying the
     * mechanism.
     */
    abstract fun compareAndSetListeners(future: FutureBase<*>, expected: ListenerNode?, update: ListenerNode?): Boolean

    /**
     * Has the same compare-and-set shape for the future's stored value, where both expected and
     * update may be null.
     */
    abstract fun compareAndSetValue(future: FutureBase<*>, expected: Any?, update: Any?): Boolean

    /**
     * Has the same compare-and-set shape for the head of the future's waiter list.
     */
    abstract fun compareAndSetWaiters(future: FutureBase<*>, expected: WaiterNode?, update: WaiterNode?): Boolean

    /**
     * Subclasses decide how a waiter's next reference is written; the signature allows null for
     * either node.
     */
    abstract fun setNext(waiter: WaiterNode?, next: WaiterNode?)

    /**
     * Subclasses decide how a waiter's thread reference is written; the signature allows null for
     * both arguments.
     */
    abstract fun setThread(waiter: WaiterNode?, thread: Thread?)
}
