/*
 * Reacts to consent popup callbacks in one of two ways chosen by kind. For kind 0 it logs popup
 * displays and choices to every analytics destination, launches DeferredInitJob after each choice,
 * and stores the result as the GDPR_POPUP_RESULT user property. Two AtomicBooleans carry state
 * between callbacks: source is cleared by the first choice callback, and state remembers whether
 * the last repeated popup was accepted, which onLoading reads. Other kinds check a condition on
 * the first choice callback, maybe run an action, and leave the application's callback list.
 */
package app.ads3;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ConsentState;
import app.analytics.events.AppHelpers;
import app.consentmode.ConsentMode;
import app.json.ConsentSnapshot;
import app.playback.callbacks.StateListener;
import com.tordato.countryradios.CountryRadiosApplication;

import java.util.concurrent.atomic.AtomicBoolean;


import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.GlobalScope;

/**
 * Kind 0 reports the CMP consent popup to analytics; any other kind runs a one-shot
 * callback and then unregisters itself from the application.
 */
public final class CmpConsentListener implements StateListener {
    /**
     * Picks the branch in every callback; only 0 has its own behaviour, and all other values share
     * the default branch.
     */
    public final int kind;
    /**
     * For kind 0, a flag that onSourceChanged reads and clears, so only the first choice after it
     * was set skips repeated-popup tracking.
     */
    public final Object source;
    /**
     * For kind 0, true once a repeated popup ended in personalized ads; onLoading reports a
     * repeated display only while it is false.
     */
    public final Object state;
    public final Object target;

    private final void notifyAccepted(boolean isFirstPopup) {
    }

    private final void notifyDismissed(boolean isFirstPopup) {
    }

    private final void notifyRejected(boolean isFirstPopup) {
    }

    /**
     * Arguments arrive in a different order from the fields. For kind 0, target is a RadioApplication
     * and state and source are AtomicBooleans. Otherwise target and state are Zd.a_2 and source is
     * the application.
     */
    public CmpConsentListener(Object target, Object state, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.source = source;
    }

    @Override
    public final void onLoading(boolean isFirstPopup) {
        switch (this.kind) {
            case 0:
                RadioApplication application = (RadioApplication) this.target;
                AnalyticsTracker analyticsManager = application.getAnalyticsManager();
                pf.b_2 logger = pf.d_2.a;
                logger.a("cmpPopupDisplayed()");
                AppHelpers.logEventForAll(null, "CMP_CONSENT_SHOW_POPUP", analyticsManager.destinations);
                // The repeated-display event needs no consent yet, a first-popup flag of false and
                // no accepted repeated popup. Example: hasConsent false, isFirstPopup false and
                // state false log both CMP_CONSENT_SHOW_POPUP and CMP_CONSENT_SHOW_REPOPUP.
                if (!application.getAdsConsent().hasConsent()) {
                    boolean notAcceptedBefore = !((AtomicBoolean) this.state).get();
                    if (!isFirstPopup && notAcceptedBefore) {
                        AnalyticsTracker analyticsManager2 = application.getAnalyticsManager();
                        logger.a("cmpPopupRepeatedDisplayed()");
                        AppHelpers.logEventForAll(null, "CMP_CONSENT_SHOW_REPOPUP", analyticsManager2.destinations);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSourceChanged(boolean isFirstPopup, ConsentSnapshot consentSnapshot) {
        switch (this.kind) {
            case 0:
                // getAndSet reads and clears in one atomic step, so if two callbacks race only one
                // of them sees true.
                boolean andSet = ((AtomicBoolean) this.source).getAndSet(false);
                RadioApplication application = (RadioApplication) this.target;
                // Launched in GlobalScope and not awaited, so the follow-up work is tied to no
                // lifecycle and starts on every choice, including those that return early below.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeferredInitJob(application, null));
                ConsentMode choice = (ConsentMode) consentSnapshot.choice;
                int ordinal = choice.ordinal();
                // A choice with an ordinal above 3 logs no event here and then throws at the next
                // mapping.
                if (ordinal == 0) {
                    AnalyticsTracker analyticsManager = application.getAnalyticsManager();
                    pf.d_2.a.a("cmpChosePersonalizedAds");
                    AppHelpers.logEventForAll(null, "CMP_ALLOW_PERSONALIZED_ADS", analyticsManager.destinations);
                } else if (ordinal == 1) {
                    AnalyticsTracker analyticsManager2 = application.getAnalyticsManager();
                    pf.d_2.a.a("cmpChoseNonPersonalizedAds");
                    AppHelpers.logEventForAll(null, "CMP_NON_PERSONALIZED_ADS", analyticsManager2.destinations);
                } else if (ordinal == 2) {
                    AnalyticsTracker analyticsManager3 = application.getAnalyticsManager();
                    pf.d_2.a.a("cmpChoseLimitedAds");
                    AppHelpers.logEventForAll(null, "CMP_LIMITED_ADS", analyticsManager3.destinations);
                } else if (ordinal == 3) {
                    AnalyticsTracker analyticsManager4 = application.getAnalyticsManager();
                    pf.d_2.a.a("cmpChoseUnknown");
                    AppHelpers.logEventForAll(null, "CMP_UNKNOWN", analyticsManager4.destinations);
                }
                int ordinal2 = choice.ordinal();
                ConsentState consentState;
                // Only ordinal 0 counts as consented; ordinals 1 to 3 (non-personalized, limited,
                // unknown) all map to REJECTED.
                if (ordinal2 != 0) {
                    if (ordinal2 != 1 && ordinal2 != 2 && ordinal2 != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    consentState = ConsentState.REJECTED;
                } else {
                    consentState = ConsentState.CONSENTED;
                }
                AnalyticsTracker analyticsManager5 = application.getAnalyticsManager();
                pf.b_2 logger = pf.d_2.a;
                logger.a("setGdprAllowPersonalizedAds => " + consentState);
                String stateName;
                // Turns the state into a fixed property string by ordinal; only CONSENTED or
                // REJECTED can come out of the mapping above.
                switch (consentState.ordinal()) {
                    case 0:
                        stateName = "UNKNOWN";
                        break;
                    case 1:
                        stateName = "OUTSIDE_GDPR";
                        break;
                    case 2:
                        stateName = "CONSENTED";
                        break;
                    case 3:
                        stateName = "REJECTED";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                AppHelpers.setUserPropertyForAll("GDPR_POPUP_RESULT", stateName, analyticsManager5.destinations);
                // Repeated-popup tracking is skipped on the first popup and when the source flag
                // was set before this call.
                if (andSet || isFirstPopup) {
                    return;
                }
                // accepted follows the same mapping: ordinal 0 gives true and 1 to 3 give false.
                // Example: ordinal 2 on a later popup stores false in state and logs
                // CMP_CONSENT_REJECTED_REPOPUP, so the next onLoading still reports a repeated
                // display.
                boolean accepted = true;
                int ordinal3 = choice.ordinal();
                if (ordinal3 != 0) {
                    if (ordinal3 != 1 && ordinal3 != 2 && ordinal3 != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    accepted = false;
                }
                ((AtomicBoolean) this.state).set(accepted);
                AnalyticsTracker analyticsManager6 = application.getAnalyticsManager();
                String str = accepted ? "cmpPopupRepeatedAccepted()" : "cmpPopupRepeatedRejected()";
                String str2 = accepted ? "CMP_CONSENT_ACCEPTED_REPOPUP" : "CMP_CONSENT_REJECTED_REPOPUP";
                logger.a(str);
                AppHelpers.logEventForAll(null, str2, analyticsManager6.destinations);
                return;
            default:
                // Non-zero kinds: target yields a Boolean, and when it is true, state runs. The
                // listener then removes itself from the application's callbacks whatever the
                // result, so this registration is not called again.
                if (((Boolean) ((kotlin.jvm.functions.Function0) this.target).invoke()).booleanValue()) {
                    ((kotlin.jvm.functions.Function0) this.state).invoke();
                }
                ((CountryRadiosApplication) this.source).getCallbacks().listeners.remove(this);
                return;
        }
    }

    @Override
    public final void onReady(boolean isFirstPopup) {
        int i = this.kind;
    }
}
