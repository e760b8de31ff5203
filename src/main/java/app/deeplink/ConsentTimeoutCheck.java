/*
 * Coroutine body that answers, as a Boolean and without suspending, whether the consent interval
 * has run out. It reads the completion status and the stored last-answer time for the manager's
 * application, then compares the minutes between that time and currentTime against
 * settings.consentIntervalMinutes. create copies the three captured values into a fresh instance
 * for each run, and invoke runs it at once and returns the Boolean.
 */
package app.deeplink;

import app.consent.ConsentManager;
import cmp.ConsentStatus;
import config.RemoteConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConsentTimeoutCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long currentTime;
    public final RemoteConfig settings;
    public final ConsentManager source;

    public ConsentTimeoutCheck(ConsentManager consentManager, long currentTime, RemoteConfig remoteConfig, Continuation continuation) {
        super(2, continuation);
        this.source = consentManager;
        this.currentTime = currentTime;
        this.settings = remoteConfig;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConsentTimeoutCheck(this.source, this.currentTime, this.settings, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConsentTimeoutCheck) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // True when consent is not completed and the last answer is at least the configured number of minutes old
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ConsentManager consentManager = this.source;
        boolean consentCompleted = ConsentStatus.isCompleted(consentManager.getApplication());
        // A missing key reads as 0, and negative values are raised to 0. So with no stored answer,
        // the elapsed time is all of currentTime.
        long lastAnswerTime = kotlin.ranges.RangesKt.coerceAtLeast(androidx.preference.PreferenceManager.getDefaultSharedPreferences(consentManager.getApplication()).getLong("CMP_CONSENT_LAST_ANSWER_TIMESTAMP", 0L), 0L);
        // Integer division floors to whole minutes. A gap of 299,999 ms is 4 minutes, so with an
        // interval of 5 the result is false; 300,000 ms gives 5 and true.
        return Boolean.valueOf((consentCompleted || (this.currentTime - lastAnswerTime) / 60000 < this.settings.consentIntervalMinutes) ? false : true);
    }
}
