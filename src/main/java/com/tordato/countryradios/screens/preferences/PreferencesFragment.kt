/*
 * Builds and runs a settings screen. The preference tree is built from a resource id passed in the
 * arguments. Rows are then removed or filled in from app state: unlock status, equalizer presets,
 * battery exemption, and country and station lists read from the database. Custom preference types
 * open their own dialog fragments, and clicks on a few keys start the upgrade, consent, battery
 * and analytics flows. While started, the fragment listens to shared preference changes, two
 * broadcast actions and purchase events, and keeps a media connection open; onViewCreated must run
 * before onStart, because onStart uses the connection that onViewCreated creates.
 */
package com.tordato.countryradios.screens.preferences

import A0.HashUtils
import callbacks.TaskCallback
import app.podcast.loader.RegionalDependencies
import app.podcast.loader.StationLoader
import androidx.preference.C
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import app.ads3.PurchaseListener
import app.media2.Radio
import app.media2.CountryItem
import app.favorites.store.StationType
import app.favorites.store.SortOrder
import app.favorites.store.UserSelectionHelper
import app.broadcast.BroadcastHelper
import app.analytics.events.AppHelpers
import app.config.Config
import app.clicks.ProUpgradeFragment
import app.preference.ExpandableListPrefDialog
import app.preference.ImageListPrefDialog
import app.preference.NumberPickerPrefDialog
import app.preference.SupportDialog
import app.preference.TimePrefDialog
import app.preference.WebViewPrefDialog
import app.sleeptimer.NumberPickerPreferenceDialog
import app.billing.upgrade.AppUnlockBilling
import app.dispatch4.RoleHandler
import app.favorites2.PlayerCallback
import prefs.CacheStatProvider
import prefs.ConsentListener
import prefs.PreferenceSummaryProvider
import app.analytics2.AnalyticsTracker
import billing.RadioRepository
import b6.AlarmPermissionsDialog
import di.AppModule
import scheduling.IoUtils
import pf.Logger3
import alarm.pipeline.AlarmExecutionPipeline
import app.screens.menu.getBooleanPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import Q4.AlarmSettingsAction
import androidx.core.os.bundleOf
import com.google.common.util.concurrent.c_2
import com.facebook.appevents.g_2
import com.garlano.ituner.preference.ExpandableListPreference
import com.garlano.ituner.preference.ImageListPreference
import com.garlano.ituner.preference.NumberPickerPreference
import com.garlano.ituner.preference.SupportPreference
import com.garlano.ituner.preference.TimePreference
import com.garlano.ituner.preference.WebViewPreference
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao
import com.tordato.countryradios.preference.alarm.AlarmPreference
import com.tordato.countryradios.preference.sleeptimer.SleepTimerPreference
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.TwoStatePreference
import java.lang.ref.WeakReference
import java.time.LocalTime
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import com.tordato.countryradios.R

/**
 * Acts as its own shared preference listener, but only between onStart and onStop, so any change
 * made while the screen is stopped is missed; onResume re-reads the alarm, sleep timer and battery
 * state to make up for this.
 */
class PreferencesFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onViewCreated and used in onStart and onStop; the fragment lifecycle runs
     * onViewCreated first, so the property is set before it is read.
     */
    lateinit var mediaBrowserConnection: AlarmExecutionPipeline

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so it relies on every access coming from fragment
     * callbacks on one thread, as all accesses in this class do.
     */
    private val analyticsManagerLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.NONE) { CacheStatProvider.COUNT() as AnalyticsTracker }
    /**
     * Shared by onStart and onStop (listener add and remove) and by updateUnlockPreferences; the
     * first of these to run creates the value.
     */
    private val purchaseManagerLazy: Lazy<AppUnlockBilling> = lazy(LazyThreadSafetyMode.NONE) { CacheStatProvider.SIZE() as AppUnlockBilling }
    /**
     * Added to the purchase manager in onStart and removed in onStop, so purchase events reach
     * this fragment only while it is started.
     */
    private val purchaseListener = PurchaseListener(this, 8)
    /**
     * Registered in onStart for the USER_SELECTED_UPDATE and ALARM_PERMISSIONS_SUCCESS actions and
     * unregistered in onStop.
     */
    private val broadcastReceiver = com.facebook.internal.d_2(this, 21)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen resource id comes from the arguments, and 0 is used when the key is absent;
        // requireArguments throws if the fragment was created without arguments.
        val preferencesId = requireArguments().getInt("ARG_PREFERENCES_RES", 0)
        val manager = preferenceManager
            ?: throw RuntimeException("This should be called after super.onCreate.")
        // The new root goes through applyPreferenceScreen so that its rows are walked by
        // refreshPreferenceGroup before the root is installed.
        applyPreferenceScreen(manager.applyScreen(requireContext(), preferencesId, preferenceManager.preferenceScreen))

        updateUnlockPreferences()
        updateEqualizerPreference()

        // Removes the misc category once it ends up with no rows, so that an empty header is not
        // shown.
        val alarmCategory = findPreference("misc_category") as PreferenceCategory?
        if (alarmCategory != null && alarmCategory.preferenceCount == 0) {
            alarmCategory.parent?.removePreference(alarmCategory)
        }

        // The clock radio and alarm station rows get summary providers that differ only by their
        // last argument (0 and 1).
        val clockMode = findPreference(getString(R.string.pref_key_clock_radio)) as ExpandableListPreference?
        clockMode?.let {
            it.summaryProvider = PreferenceSummaryProvider(it, this, 0)
        }

        val alarmStationPref = findPreference(getString(R.string.pref_key_alarm_station)) as ExpandableListPreference?
        alarmStationPref?.let {
            it.summaryProvider = PreferenceSummaryProvider(it, this, 1)
        }

        // Each isAdded check skips the findPreference and getString calls, which need an attached
        // fragment and its resources.
        if (isAdded) {
            val alarmPref = findPreference(getString(R.string.pref_key_alarm)) as AlarmPreference?
            alarmPref?.let {
                // Hooks the alarm row's change callback, then sets the station row's enabled state
                // from the alarm row's state, the same rule syncAlarmPreference applies later.
                it.changeListener = TaskCallback(24, it, this)
                val enabled = it.enabled
                val alarmRadioPref = findPreference(getString(R.string.pref_key_alarm_station)) as ExpandableListPreference?
                alarmRadioPref?.isEnabled = enabled
            }
        }
        if (isAdded) {
            val sleepTimerPref = findPreference(getString(R.string.pref_key_sleep_timer)) as SleepTimerPreference?
            sleepTimerPref?.let {
                it.listener = RoleHandler(24, this, it)
            }
        }

        // Fills the alarm and clock radio pickers with station entries before the country list is
        // built.
        populateRadioLists()

        if (isAdded) {
            val imageListPref = findPreference(resources.getString(R.string.pref_key_country)) as ImageListPreference?
            if (imageListPref != null) {
                // Loads only the countries marked show_in_list, sorted by name, so the dialog
                // lists them alphabetically.
                val countryDao = c_2.j().daoSession.countryDao
                val queryBuilder = countryDao.queryBuilder()
                val showInList = GDAOCountryDao.Properties.Show_in_list.eq(true)
                queryBuilder.where(showInList)
                queryBuilder.orderAsc(GDAOCountryDao.Properties.Name)
                val countryList = CountryItem.wrapElements(queryBuilder.list())

                // Three parallel arrays share one index: position i holds the display name, the
                // stored code and the image path for the same country.
                val entries = arrayOfNulls<CharSequence>(countryList.size)
                val entryValues = arrayOfNulls<CharSequence>(countryList.size)
                val images = arrayOfNulls<CharSequence>(countryList.size)

                for (i in countryList.indices) {
                    entries[i] = countryList[i].country.name
                    entryValues[i] = countryList[i].country.code
                    // The image path is built from a fixed drawable prefix and the country code,
                    // so each code needs a matching drawable resource.
                    images[i] = HashUtils.buildPath("drawable/country_", countryList[i].country.code)
                }

                // requireNoNulls succeeds here because the loop has written every index; an empty
                // country list gives empty arrays.
                imageListPref.entries = entries.requireNoNulls()
                imageListPref.entryValues = entryValues.requireNoNulls()
                imageListPref.imagePaths = images
            }
        }

        // Both updates run again at the end of setup, and the battery summary is filled from the
        // current exemption state.
        updateUnlockPreferences()
        updateEqualizerPreference()
        updateBatteryPreference()
    }

    /**
     * Maps each custom preference class to its dialog fragment and passes the preference key as
     * the "key" argument. Any preference type not matched falls through to the default androidx
     * dialog handling.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        var dialogFragment: PreferenceDialogFragmentCompat? = null
        val key = preference.key
        if (preference is ExpandableListPreference) {
            dialogFragment = ExpandableListPrefDialog()
            val args = Bundle()
            args.putString("key", key)
            args.putInt("placeholder_icon", R.drawable.ic_radio_placeholder)
            dialogFragment.arguments = args
        } else if (preference is TimePreference) {
            dialogFragment = TimePrefDialog()
            val args = Bundle()
            args.putString("key", key)
            dialogFragment.arguments = args
        } else if (preference is NumberPickerPreference) {
            // Only the sleep timer minutes key uses the sleep timer number picker; every other
            // NumberPickerPreference opens the general picker dialog.
            val timerPrefKey = getString(R.string.pref_key_sleep_timer_minutes)
            if (key == timerPrefKey) {
                dialogFragment = NumberPickerPreferenceDialog()
                dialogFragment.arguments = bundleOf(Pair("key", key))
            } else {
                dialogFragment = NumberPickerPrefDialog()
                val args = Bundle()
                args.putString("key", key)
                dialogFragment.arguments = args
            }
        } else if (preference is ImageListPreference) {
            dialogFragment = ImageListPrefDialog()
            val args = Bundle()
            args.putString("key", key)
            dialogFragment.arguments = args
        } else if (preference is SupportPreference) {
            dialogFragment = SupportDialog()
            val args = Bundle()
            args.putString("key", key)
            dialogFragment.arguments = args
        } else if (preference is WebViewPreference) {
            dialogFragment = WebViewPrefDialog()
            val args = Bundle()
            args.putString("key", key)
            dialogFragment.arguments = args
        }

        if (dialogFragment != null) {
            // androidx preference dialogs find their preference through the target fragment, so
            // this fragment must be the target for the key lookup to work.
            dialogFragment.setTargetFragment(this, 0)
            dialogFragment.show(parentFragmentManager, "preference.dialog")
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    /**
     * Handles side effects for a few keys and then always hands the click to super. A preference
     * without a key returns false at once and never reaches super.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val key = preference.key ?: return false
        when (key) {
            getString(R.string.pref_key_pro) -> {
                val activity = activity
                if (activity != null) {
                    ProUpgradeFragment().show(activity.supportFragmentManager, null)
                }
            }
            getString(R.string.pref_key_privacy) -> {
                val activity = activity
                if (activity != null) {
                    // Unlocked users go straight to g_2.z; all other users go through the ads
                    // consent request, whose result is handled by ConsentListener.
                    if (AppModule.appUnlockRepository.isUnlocked()) {
                        g_2.z(activity)
                    } else {
                        val consentManager = c_2.j().adsConsent
                        consentManager.requestConsentCallback(ConsentListener(this, activity, consentManager))
                    }
                }
            }
            // If the app is not yet exempt from battery optimization, this asks for the exemption
            // for this package; otherwise it opens the general optimization settings. If the
            // request screen cannot be started, the general settings screen is the fallback.
            getString(R.string.pref_key_battery) -> {
                val context = requireContext()
                val powerManager = context.getSystemService("power") as PowerManager
                val uri = Uri.fromParts("package", context.packageName, null)
                try {
                    if (!powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                        context.startActivity(Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", uri))
                    } else {
                        context.startActivity(Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))
                    }
                } catch (t: Throwable) {
                    Logger3.tree.error(t, "Error requesting system popup, open settings as fallback")
                    context.startActivity(Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))
                }
                // startActivity returns without waiting for the user, so this check normally still
                // sees the state from before the click; the event is logged when the app was not
                // exempt.
                val currentPowerManager = context.getSystemService("power") as PowerManager
                if (!currentPowerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                    val tracker = analyticsManagerLazy.value
                    Logger3.tree.debug("clickedBatteryPreference()")
                    AppHelpers.logEvent(null, "V2_BATTERY_PREFERENCE_CLICKED", tracker.destinations)
                }
            }
            // The checked state read here is the state after the switch toggled, because a
            // TwoStatePreference flips itself before the tree click is dispatched.
            getString(R.string.pref_key_clock_mode) -> {
                val twoState = preference as TwoStatePreference
                val tracker = analyticsManagerLazy.value
                val checked = twoState.isChecked
                Logger3.tree.debug("changedClockModeSetting($checked)")
                AppHelpers.logEvent(null, if (checked) "CLOCK_MODE_ENABLED" else "CLOCK_MODE_DISABLED", tracker.destinations)
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Walks every row of the new tree before assigning it, so any row whose C flag is set gets
     * onAttached called on it again.
     */
    fun applyPreferenceScreen(newRoot: PreferenceScreen) {
        refreshPreferenceGroup(newRoot)

        // The old root is detached and a bind request posted only when the screen changes.
        preferenceScreen = newRoot
    }

    /**
     * Gives the alarm station and clock radio pickers the same four parallel arrays: titles, ids,
     * image URLs and group headers. It returns early when neither row exists, so the database is
     * queried only when needed.
     */
    fun populateRadioLists() {
        if (!isAdded) return
        val alarmStationPref = findPreference(resources.getString(R.string.pref_key_alarm_station)) as ExpandableListPreference?
        val clockPref = findPreference(resources.getString(R.string.pref_key_clock_radio)) as ExpandableListPreference?
        if (alarmStationPref == null && clockPref == null) return

        val daoSession = c_2.j().daoSession
        val stationTypes = listOf(StationType.RADIO)
        // Both lists are restricted to radio stations: favourites in SortOrder.FAVORITE order and
        // recent stations in SortOrder.RECENTLY_PLAYED order.
        val userFavsByPosition = UserSelectionHelper.loadSelections(daoSession, SortOrder.FAVORITE, stationTypes)
        val userRecent = UserSelectionHelper.loadSelections(daoSession, SortOrder.RECENTLY_PLAYED, stationTypes)

        alarmStationPref?.let {
            // The stored value is parsed as an integer station id, where 0 means no station is
            // selected.
            val radioId = Integer.parseInt(it.F().toString())
            // Sized as favourites + recents + 1 for the "no station" entry, plus 1 more when the
            // stored station is still found. Example: 3 favourites, 2 recents and a stored id of
            // 42 that exists gives 7 slots: 0 current, 1 none, 2–4 favourites, 5–6 recents. With
            // an id of 0 there are 6 slots and "none" is at index 0.
            val selectableRadios = arrayOfNulls<CharSequence>(userFavsByPosition.size + userRecent.size + (if (radioId == 0 || Radio.findById(daoSession, radioId.toLong()) == null) 1 else 2))
            val selectableRadioIds = arrayOfNulls<CharSequence>(selectableRadios.size)
            val selectableRadioImageUrls = arrayOfNulls<CharSequence>(selectableRadios.size)
            val selectableRadioGroupTitles = arrayOfNulls<CharSequence>(selectableRadios.size)
            // count is the next free slot; after the loops it equals the array size, which leaves
            // no null entries.
            var count = 0

            // the currently selected radio, when it still exists, comes first
            val radio = if (radioId != 0) Radio.findById(daoSession, radioId.toLong()) else null
            if (radio != null) {
                selectableRadios[0] = radio.entity.name
                selectableRadioIds[0] = radio.id.toString()
                selectableRadioImageUrls[0] = radio.imageURL
                selectableRadioGroupTitles[0] = ""
                count = 1
            }

            // The "no station" entry always has id "0", the same value that means unset when it is
            // parsed back above.
            selectableRadios[count] = getString(R.string.no_station)
            selectableRadioIds[count] = "0"
            selectableRadioImageUrls[count] = ""
            selectableRadioGroupTitles[count] = ""
            count++

            val favsString = getString(R.string.favorites)
            // A station that is both a favourite and a recent shows up twice, once under each
            // group title.
            for (selection in userFavsByPosition) {
                val selectableEntry = selection.selectable
                selectableRadios[count] = selectableEntry.title
                selectableRadioIds[count] = selectableEntry.objectId.toString()
                selectableRadioImageUrls[count] = selectableEntry.imageURL
                selectableRadioGroupTitles[count] = favsString
                count++
            }

            val recentString = getString(R.string.recents)
            for (recent in userRecent) {
                val selectableEntry = recent.selectable
                selectableRadios[count] = selectableEntry.title
                selectableRadioIds[count] = selectableEntry.objectId.toString()
                selectableRadioImageUrls[count] = selectableEntry.imageURL
                selectableRadioGroupTitles[count] = recentString
                count++
            }

            // All four arrays are given to the preference together, so index i refers to the same
            // station in each.
            it.U = selectableRadios
            it.V = selectableRadioIds
            it.imageUrls = selectableRadioImageUrls
            it.groupTitles = selectableRadioGroupTitles
        }

        // The stored value is read as a string first and then parsed; a value that is not a number
        // throws NumberFormatException here.
        clockPref?.let {
            val radioIdStr = it.F().toString()
            val radioId = Integer.parseInt(radioIdStr)
            // Same layout as the alarm station list above: current station first when found, then
            // the "0" entry, favourites, then recents.
            val selectableRadios = arrayOfNulls<CharSequence>(userFavsByPosition.size + userRecent.size + (if (radioId == 0 || Radio.findById(daoSession, radioId.toLong()) == null) 1 else 2))
            val selectableRadioIds = arrayOfNulls<CharSequence>(selectableRadios.size)
            val selectableRadioImageUrls = arrayOfNulls<CharSequence>(selectableRadios.size)
            val selectableRadioGroupTitles = arrayOfNulls<CharSequence>(selectableRadios.size)
            var count = 0

            val radio = if (radioId != 0) Radio.findById(daoSession, radioId.toLong()) else null
            if (radio != null) {
                selectableRadios[0] = radio.entity.name
                selectableRadioIds[0] = radio.id.toString()
                selectableRadioImageUrls[0] = radio.imageURL
                selectableRadioGroupTitles[0] = ""
                count = 1
            }

            selectableRadios[count] = getString(R.string.no_station)
            selectableRadioIds[count] = "0"
            selectableRadioImageUrls[count] = ""
            selectableRadioGroupTitles[count] = ""
            count++

            val favsString = getString(R.string.favorites)
            for (selection in userFavsByPosition) {
                val selectableEntry = selection.selectable
                selectableRadios[count] = selectableEntry.title
                selectableRadioIds[count] = selectableEntry.objectId.toString()
                selectableRadioImageUrls[count] = selectableEntry.imageURL
                selectableRadioGroupTitles[count] = favsString
                count++
            }

            val recentString = getString(R.string.recents)
            for (recent in userRecent) {
                val selectableEntry = recent.selectable
                selectableRadios[count] = selectableEntry.title
                selectableRadioIds[count] = selectableEntry.objectId.toString()
                selectableRadioImageUrls[count] = selectableEntry.imageURL
                selectableRadioGroupTitles[count] = recentString
                count++
            }

            it.U = selectableRadios
            it.V = selectableRadioIds
            it.imageUrls = selectableRadioImageUrls
            it.groupTitles = selectableRadioGroupTitles
        }
    }

    /**
     * The summary shows "optimization on" while the app is not exempt and "off" once it is; this
     * runs on create and on resume so that it catches changes made in system settings.
     */
    fun updateBatteryPreference() {
        val pref = findPreference<Preference>(getString(R.string.pref_key_battery)) ?: return
        val context = requireContext()
        val powerManager = context.getSystemService("power") as PowerManager
        val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        val summaryRes = if (!isIgnoringBatteryOptimizations) R.string.battery_optimization_on else R.string.battery_optimization_off
        pref.summary = pref.context.getString(summaryRes)
    }

    /**
     * Unlocked users get a list made from the device's equalizer presets; for all other users the
     * equalizer row is removed from the general category.
     */
    fun updateEqualizerPreference() {
        if (!isAdded) return
        val equalizerPref = findPreference<Preference>(getString(R.string.pref_key_equalizer))

        if (AppModule.appUnlockRepository.isUnlocked()) {
            // A temporary Equalizer is created only to read the preset names, and it is disabled
            // and released right after.
            val equalizer = Equalizer(0, 1)
            val presetsLength = equalizer.numberOfPresets.toInt()
            // Slot 0 is "off" with the value "-1", and preset i goes into slot i+1 with the value
            // "i". Example: with 5 presets there are 6 entries, and the third preset is in slot 3
            // with the value "2".
            val entries = arrayOfNulls<CharSequence>(presetsLength + 1)
            val entryValues = arrayOfNulls<CharSequence>(presetsLength + 1)
            entries[0] = getString(R.string.equalizer_off)
            entryValues[0] = "-1"

            for (i in 0 until presetsLength) {
                entries[i + 1] = equalizer.getPresetName(i.toShort())
                entryValues[i + 1] = (i).toString()
            }

            // Entries are applied only when the row is a ListPreference; otherwise the arrays are
            // dropped and only the release runs.
            if (equalizerPref is ListPreference) {
                equalizerPref.entries = entries
                equalizerPref.entryValues = entryValues
            }
            equalizer.setEnabled(false)
            equalizer.release()
        } else {
            val group = findPreference(getString(R.string.pref_key_general)) as PreferenceCategory?
            if (equalizerPref != null && group != null) {
                group.removePreference(equalizerPref)
            }
        }
    }

    /**
     * Puts the app version in the version row's summary and removes the pro upgrade row when it
     * cannot or need not be offered.
     */
    fun updateUnlockPreferences() {
        if (!isAdded) return
        val versionPref = findPreference<Preference>(resources.getString(R.string.pref_key_version))
        versionPref?.summary = c_2.j().versionName

        val billing = findPreference<Preference>(resources.getString(R.string.pref_key_pro))
        if (billing != null) {
            // A billingClient never built (no billing key) counts as not ready, so the purchase entry is hidden both when
            // already unlocked and when billing cannot be used.
            if (AppModule.appUnlockRepository.isUnlocked() || (runCatching { purchaseManagerLazy.value.billingClient }.getOrNull()?.isReady() != true)) {
                val group = billing.parent
                group?.removePreference(billing)
            }
        }
    }

    /**
     * Keeps the alarm station row enabled only while the alarm row reports it is enabled. It does
     * nothing if either row is missing.
     */
    fun syncAlarmPreference() {
        val alarmKey = getString(R.string.pref_key_alarm)
        val stationKey = getString(R.string.pref_key_alarm_station)
        val alarmPreference = findPreference(alarmKey) as AlarmPreference? ?: return
        val stationPreference = findPreference<Preference>(stationKey) ?: return
        val enabled = alarmPreference.enabled
        stationPreference.isEnabled = enabled
    }

    override fun onResume() {
        super.onResume()
        // The stored alarm-enabled flag is the reference here. If the row shows the alarm enabled
        // while the stored flag is false, the row is switched off and the station row is updated
        // to match.
        val alarmPrefBeforeSystemShown = requireActivity().application.getBooleanPreference(R.string.pref_key_alarm_enabled, false)
        val alarmPreference = findPreference(getString(R.string.pref_key_alarm)) as AlarmPreference?
        if (alarmPreference != null && alarmPreference.enabled && !alarmPrefBeforeSystemShown) {
            alarmPreference.disableAlarm()
            syncAlarmPreference()
        }
        // Only the sleep timer start state is re-read on resume; the minutes are refreshed through
        // the change listener.
        updateSleepTimerPreference(this, updateStart = true)
        updateBatteryPreference()
    }

    /**
     * Reacts to one changed key. Country changes are ignored, sleep timer keys refresh the timer
     * row, alarm keys update the alarm rows and scheduling, and equalizer and notification keys
     * pass the change on.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (!isAdded) return
        val preferences = sharedPreferences ?: return
        val prefKey = key ?: return

        val alarmEnabledKey = getString(R.string.pref_key_alarm_enabled)
        val alarmDaysKey = getString(R.string.pref_key_alarm_days)
        val alarmTimeKey = getString(R.string.pref_key_alarm_time)
        val alarmStationKey = getString(R.string.pref_key_alarm_station)
        val sleepTimerMinutesKey = getString(R.string.pref_key_sleep_timer_minutes)
        val sleepTimerStartKey = getString(R.string.pref_key_sleep_timer_start)

        if (prefKey == getString(R.string.pref_key_country)) return

        if (prefKey == sleepTimerMinutesKey) {
            // A change in minutes refreshes only the duration label; a change in start time (the
            // call below) refreshes the active state, the buttons and the stop time.
            updateSleepTimerPreference(this, true)
        } else if (prefKey == sleepTimerStartKey) {
            updateSleepTimerPreference(this, false, true)
        } else if (prefKey == alarmEnabledKey || prefKey == alarmDaysKey || prefKey == alarmTimeKey || prefKey == alarmStationKey) {
            if (prefKey == alarmEnabledKey) {
                syncAlarmPreference()
            } else if (prefKey == alarmTimeKey) {
                val alarmPreference = findPreference(getString(R.string.pref_key_alarm)) as AlarmPreference?
                if (alarmPreference != null && alarmPreference.binding != null) {
                    // The time is re-read from storage with a default of "08:00"; a null value
                    // from the store is replaced with 00:00 before it is parsed into hours and
                    // minutes.
                    val alarmPreferences = alarmPreference.sharedPreferences
                    if (alarmPreferences != null) {
                        val time = alarmPreferences.getString(
                            alarmPreference.resString(R.string.pref_key_alarm_time), "08:00")
                        alarmPreference.time = if (time == null) {
                            LocalTime.of(0, 0)
                        } else {
                            LocalTime.of(TimePreference.parseHour(time), TimePreference.parseMinute(time))
                        }
                        alarmPreference.updateTimeText()
                    }
                }
            }

            // Runs after any of the four alarm keys changes. Without alarm permission an enabled
            // alarm is switched off; otherwise the settings action is launched on the IO
            // dispatcher and the alarms are refreshed.
            val context = requireContext()
            val alarmPreference = findPreference<Preference>(getString(R.string.pref_key_alarm)) as AlarmPreference?
            if (alarmPreference != null && alarmPreference.enabled && !IoUtils.hasAlarmPermission(context)) {
                alarmPreference.disableAlarm()
                // No dialog is shown once the fragment manager has saved its state.
                if (!childFragmentManager.isStateSaved) {
                    AlarmPermissionsDialog().show(childFragmentManager, "ALARM_PERMISSIONS")
                }
            } else {
                val tracker = analyticsManagerLazy.value
                // GlobalScope is not tied to this fragment, so the action keeps running after the
                // screen is closed.
                GlobalScope.launch(Dispatchers.IO, block = AlarmSettingsAction(context, tracker, null))
                IoUtils.refreshAlarms(context)
            }
            // The usage event is logged only when the enabled key itself has just become true, not
            // for changes to the time, days or station.
            if (prefKey == alarmEnabledKey && preferences.getBoolean(alarmEnabledKey, false)) {
                val tracker = analyticsManagerLazy.value
                Logger3.tree.debug("usedAlarm()")
                AppHelpers.logEvent(null, "V2_USED_ALARM", tracker.destinations)
            }
        } else if (prefKey == getString(R.string.pref_key_equalizer)) {
            // Broadcasts the preset change so that whatever plays audio can pick up the new
            // equalizer value.
            BroadcastHelper.sendAction(requireContext(), "com.garlano.mytuner.events.PREF_EQUALIZER_PRESET_CHANGED")
        } else if (prefKey == getString(R.string.pref_key_notifications)) {
            com.google.common.util.concurrent.d_2.b(requireContext())
        }
    }

    /**
     * Order matters for onStop, which undoes these registrations; the shared preference listener
     * is registered last, once the receivers are in place.
     */
    override fun onStart() {
        super.onStart()
        mediaBrowserConnection.connect2()
        BroadcastHelper.registerActions(
            requireContext(),
            broadcastReceiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.ui.events.ALARM_PERMISSIONS_SUCCESS"
        )
        purchaseManagerLazy.value.addListener(purchaseListener)
        // The !! assumes the preference manager already has its SharedPreferences object by the
        // time onStart runs.
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        // The listener is unregistered first, so no change callback reaches this fragment while
        // the other registrations are being torn down.
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        mediaBrowserConnection.disconnect2()
        BroadcastHelper.unregister(requireContext(), broadcastReceiver)
        purchaseManagerLazy.value.removeListener(purchaseListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background is set on the list view that the parent class created.
        view.setBackgroundResource(R.color.preferences_background)
        requireArguments().getInt("ARG_PREFERENCES_RES", 0)

        val context = requireContext()
        // The callback holds the fragment only through a WeakReference, so the connection does not
        // keep a destroyed fragment in memory.
        val ref = WeakReference(this)
        val callback = PlayerCallback(ref, 7)
        // A new connection is built each time the view is created, and the same callback is both
        // its executor and one of its subscribers.
        mediaBrowserConnection = AlarmExecutionPipeline(context).apply {
            executor = callback
            addSubscriber(callback)
        }
    }

    companion object {
        @JvmStatic
        suspend fun fetchFirstRadio(fragment: PreferencesFragment): Radio {
            val galleryRepository = c_2.j().homeTabsRepository
            val radioRepository = RadioRepository(Config)
            val regionalDependencies = RegionalDependencies(galleryRepository, radioRepository)
            val radioList = StationLoader(regionalDependencies, 1).load() as List<*>
            return radioList.first() as Radio
        }

        @JvmStatic
        fun refreshPreferenceGroup(group: PreferenceGroup) {
            for (i in 0 until group.preferenceCount) {
                val pref = group.getPreference(i)
                // Clears the flag before calling onAttached, so each flagged row is handled once
                // per walk.
                if (pref.C) {
                    pref.C = false
                    pref.onAttached()
                }
                if (pref is PreferenceGroup) {
                    refreshPreferenceGroup(pref)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun updateSleepTimerPreference(
            fragment: PreferencesFragment,
            updateTimer: Boolean = false,
            updateStart: Boolean = false
        ) {
            // Returns quietly when the sleep timer row is not on this screen.
            val preference = fragment.findPreference(fragment.getString(R.string.pref_key_sleep_timer)) as SleepTimerPreference?
                ?: return
            // Nothing is updated while the row is not bound yet (binding unset).
            if (updateTimer && runCatching { preference.binding }.isSuccess) {
                val preferences = preference.sharedPreferences
                if (preferences != null) {
                    // The minutes fall back to 15 when nothing is stored.
                    preference.minutes = preferences.getInt(preference.resString(R.string.pref_key_sleep_timer_minutes), 15)
                    preference.updateTimeLabel()
                }
            }
            if (updateStart && runCatching { preference.binding }.isSuccess) {
                val preferences = preference.sharedPreferences
                if (preferences != null) {
                    // A start time of 0, the default, means no timer is running; any positive
                    // value marks the row active before the buttons and the stop time are redrawn.
                    preference.startTime = preferences.getLong(preference.resString(R.string.pref_key_sleep_timer_start), 0L)
                    preference.isActive = preference.startTime > 0L
                    preference.updateButtons()
                    preference.updateStoppingAt()
                }
            }
        }
    }
}
