package app.ads3;

import android.app.Application;

import app.analytics.events.AppHelpers;
import app.analytics2.AnalyticsTracker;
import app.prefs.AppPrefs;
import app.screens.menu.CommonUtils;

import java.time.Instant;

import Ld.y_2;
import Qd.f_2;
import Rd.a_2;
import Sd.i_2;
import Zd.p_2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Records the first-session time and version, both in preferences and as analytics user
 * properties.
 */
public final class FirstSessionRecorder extends i_2 implements p_2 {
    public final TaskBuilder owner;

    public FirstSessionRecorder(TaskBuilder taskBuilder, f_2 completion) {
        super(2, completion);
        this.owner = taskBuilder;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        return new FirstSessionRecorder(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FirstSessionRecorder) create((CoroutineScope) scope, (f_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
        W7.d_2.d0(result);
        TaskBuilder taskBuilder = this.owner;
        // Runs only when the stored version is at most 1 and the flag preference reads false, with
        // false used when it is absent.
        if (taskBuilder.getAppUsageTracker().getStoredVersion() <= 1 && !CommonUtils.getBooleanPreference(taskBuilder.getAppUsageTracker().application, 2132017867, false)) {
            // Whole seconds since the epoch: 1,700,000,000.9 s stores 1700000000. The same number
            // feeds both the preference and the user property.
            long epochSecond = Instant.now().getEpochSecond();
            AppPrefs appUsageTracker = taskBuilder.getAppUsageTracker();
            String versionName = taskBuilder.getVersionName();
            Application application = appUsageTracker.application;
            CommonUtils.putLongPreference(application, 2132017868, epochSecond);
            CommonUtils.putStringPreference(application, 2132017869, versionName);
            AnalyticsTracker analyticsManager = taskBuilder.getAnalyticsManager();
            AppHelpers.setUserPropertyForAll("FIRST_SESSION_TIMESTAMP", String.valueOf(epochSecond), analyticsManager.destinations);
            AnalyticsTracker analyticsManager2 = taskBuilder.getAnalyticsManager();
            AppHelpers.setUserPropertyForAll("FIRST_SESSION_VERSION", taskBuilder.getVersionName(), analyticsManager2.destinations);
        }
        return y_2.a;
    }
}
