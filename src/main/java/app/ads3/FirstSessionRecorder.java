/*
 * Coroutine body that records the first session: when the stored app version is at most 1 and the
 * first-session-recorded preference is not set, it saves the current time in epoch seconds and the
 * version name to preferences, and sends both as user properties to every analytics destination.
 * In any other case it only completes.
 */
package app.ads3;

import android.app.Application;

import app.analytics.events.AppHelpers;
import app.analytics2.AnalyticsTracker;
import app.prefs.AppPrefs;
import app.screens.menu.CommonUtils;

import java.time.Instant;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.tordato.countryradios.R;

public final class FirstSessionRecorder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioApplication owner;

    public FirstSessionRecorder(RadioApplication owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FirstSessionRecorder(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FirstSessionRecorder) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Both conditions must hold, and a missing preference reads as false through the default.
        // Example: stored version 2 skips recording even when the preference is missing.
        if (this.owner.getAppUsageTracker().getStoredVersion() <= 1 && !CommonUtils.getBooleanPreference(this.owner.getAppUsageTracker().application, R.string.pref_first_session_recorded, false)) {
            // Whole seconds since the Unix epoch; the same value goes to preferences and, as a
            // decimal string, to analytics.
            long epochSecond = Instant.now().getEpochSecond();
            AppPrefs appUsageTracker = this.owner.getAppUsageTracker();
            String versionName = this.owner.getVersionName();
            Application application = appUsageTracker.application;
            // Writes go to the application held by the usage tracker, the same one the preference
            // check above reads.
            CommonUtils.putLongPreference(application, R.string.pref_first_session_time, epochSecond);
            CommonUtils.putStringPreference(application, R.string.pref_first_session_version, versionName);
            AnalyticsTracker analyticsManager = this.owner.getAnalyticsManager();
            // String.valueOf gives the decimal digits of the long, matching the stored preference
            // value.
            AppHelpers.setUserPropertyForAll("FIRST_SESSION_TIMESTAMP", String.valueOf(epochSecond), analyticsManager.destinations);
            AnalyticsTracker analyticsManager2 = this.owner.getAnalyticsManager();
            AppHelpers.setUserPropertyForAll("FIRST_SESSION_VERSION", this.owner.getVersionName(), analyticsManager2.destinations);
        }
        return Unit.INSTANCE;
    }
}
