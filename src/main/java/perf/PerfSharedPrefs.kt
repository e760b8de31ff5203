package perf

import android.content.SharedPreferences

/** The performance monitor's preferences ("FirebasePerfSharedPrefs"), opened once a context is known. */
class PerfSharedPrefs {
    @Volatile
    var sharedPrefs: SharedPreferences? = null
}
