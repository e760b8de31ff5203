/*
 * Stops the application's start trace, at most once, when the ad manager is running, needs no
 * consent and its app-open ad reports it should show now. The check and the stop run while holding
 * the RadioApplication from c_2.j(), and the ad query also holds the ad object.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.ads3.RadioApplication;
import ads.manager.AdManager;
import app.ads.interstitial.InterstitialManager;
import com.google.common.util.concurrent.c_2;
import com.google.firebase.perf.metrics.Trace;

/*  TraceStopCoroutine - Stops the application's start trace once the app-open ad check passes
 */
public final class TraceStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	@Override
	public final Continuation create(Object obj, Continuation dVar) {
		// Arity 2 matches Function2's scope and continuation arguments.
		return new TraceStopCoroutine(2, dVar);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		TraceStopCoroutine coroutine = (TraceStopCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		RadioApplication instance = RadioApplication.instance;
		RadioApplication instance2 = c_2.j();
		synchronized (instance2) {
			AdManager adManager = AdManager.INSTANCE;
			boolean running = AdManager.isRunning();
			boolean shouldStop = false;
			// Short-circuits: with ads not running or consent still needed, shouldStop stays false
			// and the trace keeps running.
			if (running && !AdManager.needsConsent) {
				InterstitialManager appOpenAd = AdManager.appOpenInterstitialAd;
				if (appOpenAd != null) {
					synchronized (appOpenAd) {
						// The current wall-clock time in milliseconds is passed so the ad decides
						// against now.
						shouldStop = appOpenAd.shouldShowAppOpenAd(System.currentTimeMillis());
					}
				}
			}
			if (shouldStop) {
				Trace trace = instance2.appStartTrace;
				if (trace != null) {
					// The field is cleared before stop() while the application lock is held, so a
					// concurrent run sees null and cannot stop the same trace twice.
					instance2.appStartTrace = null;
					trace.stop();
				}
			}
		}
		return Unit.INSTANCE;
	}

	public TraceStopCoroutine(int arity, Continuation dVar) {
		super(arity, dVar);
	}
}
