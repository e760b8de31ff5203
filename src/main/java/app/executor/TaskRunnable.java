package app.executor;

import codes.DataReasonCodes;

import app.json.ConsentSnapshot;
import app.json.RegistryEntry;

import adcache.AdCacheEntry;

import workers.ProgressRunnable;
import workers.WorkManagerImpl;
import workers.WorkTracker;
import workers.WorkerRunner;

import episodes.EpisodeResult;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.Logger;

import billing.BillingClient;
import billing.BillingResult;
import billing.Dispatcher;
import billing.ErrorCodes;
import billing.ErrorFactory;
import billing.RadioRepository;
import billing.internal.ServiceHelper;
import billing.SubscriptionService;

import app.diag.BundleUtils;
import app.diag.EventParam;
import app.diag.LatencyListener;
import app.diag.LatencyTarget;
import app.diag.LatencyTester;
import app.diag.Logger2;
import app.diag.Player;

import checks.Preconditions2;

import config.ForegroundConfig;

import constraints.ServiceFactory;

import androidx.core.util.Consumer;

import errors.ErrorCategory;

import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;

import fonts.FontCallback;

import foreground.ServiceRegistryHolder;

import futures.Cancellation;
import futures.ListenableCompleter;

import ignite.RemoteServiceConnection;


import app.view.support.AppUtils;

import recreation.ActivityCallbacks;
import recreation.ActivityRecreator;

import app.cast.SessionTracker;

import app.storage.StorageAdapter;

import strings.SampleWindow;

import app.dispatch4.TaggedWrapper;

import versions.IgniteVersionInfo;

import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.common.util.concurrent.FutureCallback;
import com.tappx.image.V5_2;
import com.tappx.image.a9_2;
import com.tappx.image.p6_2;
import com.tappx.image.t6_2;
import com.tappx.image.u6_2;
import com.tappx.image.y0_2;
import com.tappx.sdk.android.AdRequest;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.vastgenerator.InstreamAdUrlCallback;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.channels.IllegalBlockingModeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import jobs.ServiceProxy;

import org.json.JSONObject;

import work.CollectionUtils;
import work.ServiceEntry;
import work.WorkProcessor;

/**
 * One Runnable type covers many unrelated tasks, chosen by kind. The meaning and type of target
 * and payload depend on kind, and each case casts them, so a kind paired with the wrong objects
 * fails with ClassCastException only when run.
 */
public final class TaskRunnable implements Runnable {
    // Selects which task run() performs
    public final int kind;
    public final Object target;

    public Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The argument order differs from the other constructor, and the boolean is ignored.
     */
    public TaskRunnable(Object payload, boolean unused, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Worker for a SequentialExecutor. Payload starts null and, while draining, holds the task
     * being run so toString can report it.
     */
    public TaskRunnable(SequentialExecutor sequentialExecutor) {
        kind = 0;
        this.target = sequentialExecutor;
    }

    /**
     * The tracker is released in finally under its lock, so release happens even when the task
     * throws. The exception still propagates after release.
     */
    private void runAndRelease() {
        try {
            ((Runnable) this.payload).run();
        } finally {
            synchronized (((WorkTracker) this.target).lock) {
                ((WorkTracker) this.target).release();
            }
        }
    }

    /**
     * Repeats one measurement until the thread is interrupted, the tester is cancelled or runCount
     * runs are done. Every run appends one result, even a failed one, which is stored as -1 ns,
     * that is -0.000001 ms.
     */
    private void startLatencyTests2() {
        Logger2.debug("LatencyTest", "[LATENCY] ****** startLatencyTests()");
        EventParam[] threadParams = {new EventParam("THREAD_NAME", Thread.currentThread().getName())};
        ((LatencyTester) this.target).logThreadEvent("THREAD_STARTED", threadParams);
        int completed = 0;
        while (true) {
            if (!Thread.currentThread().isInterrupted()) {
                LatencyTester tester = (LatencyTester) this.target;
                if (!tester.cancelled && completed < tester.runCount) {
                    String address = ((LatencyTarget) this.payload).endpoint.url;
                    HttpURLConnection httpURLConnection = null;
                    URL url = null;
                    try {
                        // A malformed address leaves url null, which sends this run down the
                        // HttpURLConnection path below.
                        url = new URL(address);
                    } catch (MalformedURLException e) {
                        Logger2.error("LatencyTest", e);
                        tester.errorReporter.report(e, tester.describeState());
                    } catch (Exception e) {
                        Logger2.error("LatencyTest", e);
                        tester.errorReporter.report(e, tester.describeState());
                        LatencyListener listener = tester.listener;
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                    long latency = -1;
                    Object[] messageArgs = new Object[1];
                    // For https only the plain TCP connect is timed, with no TLS handshake and no
                    // request.
                    if (url != null && url.getProtocol().equals("https")) {
                        Socket socket = new Socket();
                        try {
                            // The thread stays registered only for the connect and is always
                            // unregistered in finally.
                            tester.threadRegistry.register(Thread.currentThread());
                            URL socketUrl = new URL(address);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            socket.connect(new InetSocketAddress(socketUrl.getHost(), LatencyTester.portOf(socketUrl)));
                            long measured = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos;
                            messageArgs[0] = "TCP latency for: " + address + " ====> " + measured;
                            Logger2.debug("LatencyTest", messageArgs);
                            latency = measured;
                        } catch (MalformedURLException | UnknownHostException | IllegalArgumentException | IllegalBlockingModeException | SecurityException e) {
                            Logger2.error("LatencyTest", e);
                            tester.errorReporter.report(e, tester.describeState());
                        } catch (IOException e) {
                            Logger2.error("LatencyTest", e);
                            tester.errorReporter.report(e, tester.describeState());
                        } catch (Exception e) {
                            Logger2.error("LatencyTest", e);
                            tester.errorReporter.report(e, tester.describeState());
                            LatencyListener listener = tester.listener;
                            if (listener != null) {
                                listener.onError(e);
                            }
                        } finally {
                            tester.threadRegistry.unregister(Thread.currentThread());
                            try {
                                socket.close();
                            } catch (IOException e) {
                                Logger2.error("LatencyTest", e);
                            }
                        }
                    } else {
                        try {
                            tester.threadRegistry.register(Thread.currentThread());
                            httpURLConnection = tester.openConnection(address);
                            // Only connect() is timed. The response code is read after the end
                            // time is taken.
                            long connectStart = SystemClock.elapsedRealtimeNanos();
                            httpURLConnection.connect();
                            long connectEnd = SystemClock.elapsedRealtimeNanos();
                            // getResponseCode() returns -1 when the reply is not valid HTTP; such
                            // a run keeps latency at -1.
                            if (httpURLConnection.getResponseCode() != -1) {
                                latency = connectEnd - connectStart;
                                Logger2.debug("LatencyTest", "TCP latency for: " + address + " ====> " + latency);
                            }
                        } catch (IOException | ArrayIndexOutOfBoundsException | IllegalArgumentException | IllegalStateException e) {
                            Logger2.error("LatencyTest", e);
                            tester.errorReporter.report(e, tester.describeState());
                        } catch (Exception e) {
                            Logger2.error("LatencyTest", e);
                            tester.errorReporter.report(e, tester.describeState());
                            LatencyListener listener = tester.listener;
                            if (listener != null) {
                                listener.onError(e);
                            }
                        } finally {
                            tester.threadRegistry.unregister(Thread.currentThread());
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                    // Nanoseconds to milliseconds, for example 12,500,000 ns gives 12.5 ms.
                    float latencyMillis = ((float) latency) / 1000000.0f;
                    Object[] summaryArgs = {BundleUtils.newBuilder("[LATENCY] latency for: ").append(((LatencyTarget) this.payload).endpoint.name).append(": ").append(latencyMillis).toString()};
                    Logger2.debug("LatencyTest", summaryArgs);
                    ((LatencyTarget) this.payload).results.add(Float.valueOf(latencyMillis));
                    // Failed runs count too, so runCount bounds attempts, not successes.
                    completed++;
                    tester.onIterationDone();
                    BundleUtils.pause(((LatencyTester) this.target).pauseDuration);
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        LatencyTester finishedTester = (LatencyTester) this.target;
        // finish runs only after exactly runCount attempts without cancellation. An interrupt that
        // ends the loop early skips it.
        if (completed == finishedTester.runCount && !finishedTester.cancelled) {
            LatencyTester.finish((LatencyTester) this.target);
        }
        Logger2.debug("LatencyTest", "[LATENCY] finished");
        ((LatencyTester) this.target).logThreadEvent("THREAD_FINISHED", threadParams);
    }

    /**
     * Drains the executor's queue on the current thread until it is empty. The worker claims the
     * executor once by setting state 4 and bumping sequence. If state is already 4, another drain
     * owns the queue and this one returns.
     */
    public void drainQueue() {
        boolean started = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) this.target).queue) {
                    if (!started) {
                        SequentialExecutor sequentialExecutor = (SequentialExecutor) this.target;
                        if (sequentialExecutor.runState == 4) {
                            return;
                        }
                        // The bump tells execute() that this worker started, so execute() will not
                        // downgrade the state to queued.
                        sequentialExecutor.sequence++;
                        sequentialExecutor.runState = 4;
                        started = true;
                    }
                    this.payload = ((SequentialExecutor) this.target).queue.poll();
                    // An empty queue returns the executor to idle inside the lock, so the next
                    // execute() submits the worker again.
                    if (this.payload == null) {
                        ((SequentialExecutor) this.target).runState = 1;
                        return;
                    }
                }
                // Interrupt status is cleared before each task so one task's interrupt does not
                // leak into the next. It is restored on exit if any was seen.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // RuntimeExceptions are logged and the drain continues. Errors escape to
                    // run(), which resets the state.
                    SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), (Throwable) e);
                } finally {
                    // Cleared so toString does not report a task that has finished.
                    this.payload = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SequentialExecutor) this.target).queue) {
                        ((SequentialExecutor) this.target).runState = 1;
                        throw e;
                    }
                }
            // Tracks a running work entry only when it has constraints. The processor lock is
            // released before the holder lock is taken, so the two are never held together here.
            case 1: {
                ServiceRegistryHolder holder = (ServiceRegistryHolder) this.target;
                WorkProcessor processor = holder.workManager.processor;
                String workId = (String) this.payload;
                RegistryEntry registryEntry = null;
                Object processorLock = processor.lock;
                synchronized (processorLock) {
                    ServiceEntry serviceEntry = processor.getRunningEntry(workId);
                    if (serviceEntry != null) {
                        registryEntry = serviceEntry.entry;
                    }
                }
                if (registryEntry != null && registryEntry.hasConstraints()) {
                    Object holderLock = ((ServiceRegistryHolder) this.target).lock;
                    synchronized (holderLock) {
                        ((ServiceRegistryHolder) this.target).entriesById.put(CollectionUtils.keyOf(registryEntry), registryEntry);
                        ServiceRegistryHolder currentHolder = (ServiceRegistryHolder) this.target;
                        ServiceProxy serviceProxy = ServiceFactory.create(currentHolder.constraintsTracker, registryEntry, ((ForegroundConfig) currentHolder.taskExecutor).dispatcher, currentHolder);
                        ((ServiceRegistryHolder) this.target).trackedById.put(CollectionUtils.keyOf(registryEntry), serviceProxy);
                    }
                    return;
                }
                return;
            }
            case 2:
                runAndRelease();
                return;
            case 3: {
                WorkerRunner runner = (WorkerRunner) this.target;
                // Does nothing once the runner's future is cancelled.
                if (!(runner.future.state instanceof Cancellation)) {
                    try {
                        androidx.work.ForegroundInfo foregroundInfo = (androidx.work.ForegroundInfo) ((ListenableCompleter) this.payload).get();
                        // Any failure here, including this missing-info case, goes into
                        // runner.future through the catch below.
                        if (foregroundInfo == null) {
                            throw new IllegalStateException("Worker was marked important (" + ((WorkerRunner) this.target).workSpec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                        Logger.get().debug(WorkerRunner.TAG, "Updating notification for " + ((WorkerRunner) this.target).workSpec.workerClassName);
                        WorkerRunner currentRunner = (WorkerRunner) this.target;
                        ListenableCompleter future = currentRunner.future;
                        androidx.work.ForegroundUpdater updater = currentRunner.foregroundUpdater;
                        Context context = currentRunner.context;
                        UUID id = currentRunner.worker.getId();
                        WorkManagerImpl foregroundUpdater = (WorkManagerImpl) updater;
                        ListenableCompleter progress = new ListenableCompleter();
                        ProgressRunnable progressRunnable = new ProgressRunnable(foregroundUpdater, progress, id, foregroundInfo, context, 0);
                        foregroundUpdater.taskExecutor.execute(progressRunnable);
                        // The runner's future now completes when the foreground update posted
                        // above completes.
                        future.setFuture(progress);
                        return;
                    } catch (Throwable th) {
                        runner.future.setException(th);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 4:
                SessionTracker.handleResult((SessionTracker) this.target, (EpisodeResult) this.payload);
                return;
            case 5: {
                RemoteServiceConnection serviceConnection = (RemoteServiceConnection) this.target;
                IgniteVersionInfo igniteVersionInfo;
                resolve:
                {
                    if (serviceConnection.isBound()) {
                        try {
                            String version = serviceConnection.service.version();
                            igniteVersionInfo = AppUtils.parseIgniteVersion(new JSONObject(version));
                            break resolve;
                        } catch (Exception e) {
                            TaggedWrapper.reportError(ErrorCategory.ONE_DT_GENERAL_ERROR, e);
                            StorageAdapter.logFormatted("%s: resolveIgniteServiceVersion : unable to resolve version : %s", new Object[]{"IgniteAuthenticationComponent", e.toString()});
                        }
                    }
                    // Empty version when the service is not bound or the lookup failed
                    igniteVersionInfo = new IgniteVersionInfo(false, "", 0);
                }
                // Set on both paths, so the payload is posted to the UI thread even when the
                // version is empty.
                serviceConnection.versionInfo = igniteVersionInfo;
                MainThreadExecutor.mainHandler.post((AdCacheEntry) this.payload);
                return;
            }
            case 6:
                ((ActivityCallbacks) this.payload).token = this.target;
                return;
            case 7:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.target);
                return;
            case 8:
                try {
                    // Uses the variant with a reason when it is available and otherwise falls back
                    // to performStop.
                    Method stopWithReason = ActivityRecreator.performStopWithReason;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(this.payload, this.target, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(this.payload, this.target, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other RuntimeExceptions are dropped without logging.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    return;
                }
            case 9: {
                FontCallback fontCallback = (FontCallback) ((TaggedWrapper) this.payload).callback;
                if (fontCallback != null) {
                    fontCallback.onFontLoaded((Typeface) this.target);
                    return;
                }
                return;
            }
            case 10:
                ((Consumer) this.payload).accept(this.target);
                return;
            case 11: {
                ListenableCompleter completer = (ListenableCompleter) this.payload;
                try {
                    completer.set(((Worker) this.target).getForegroundInfo());
                    return;
                } catch (Throwable th) {
                    completer.setException(th);
                    return;
                }
            }
            // Cases 12 to 15 and 17 report a TIMED_OUT failure with a per-call second code, then
            // complete the listener with an empty or null result.
            case 12: {
                BillingClient billingClient = (BillingClient) this.payload;
                BillingResult billingResult = ErrorCodes.TIMED_OUT;
                billingClient.logFailure(ErrorFactory.create(24, 8, billingResult));
                ((Dispatcher) this.target).dispatch(billingResult, null);
                return;
            }
            case 13: {
                BillingClient billingClient2 = (BillingClient) this.payload;
                BillingResult billingResult2 = ErrorCodes.TIMED_OUT;
                billingClient2.logFailure(ErrorFactory.create(24, 9, billingResult2));
                ((RadioRepository) this.target).onDetailsResponse(billingResult2, zzai.zzk());
                return;
            }
            case 14: {
                BillingClient billingClient3 = (BillingClient) this.payload;
                BillingResult billingResult3 = ErrorCodes.TIMED_OUT;
                billingClient3.logFailure(ErrorFactory.create(24, 11, billingResult3));
                ((SubscriptionService) this.target).onResponse(billingResult3, null);
                return;
            }
            case 15: {
                BillingClient billingClient4 = (BillingClient) this.payload;
                BillingResult billingResult4 = ErrorCodes.TIMED_OUT;
                billingClient4.logFailure(ErrorFactory.create(24, 7, billingResult4));
                ((TaggedWrapper) this.target).onListResponse(billingResult4, new ArrayList());
                return;
            }
            case 16: {
                BillingClient billingClient5 = (BillingClient) this.payload;
                BillingResult billingResult5 = (BillingResult) this.target;
                // Without a listener the result is only logged and then dropped.
                if (billingClient5.broadcastManager.listener != null) {
                    billingClient5.broadcastManager.listener.onUpdate(billingResult5, null);
                    return;
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            case 17: {
                BillingClient billingClient6 = (BillingClient) this.payload;
                BillingResult billingResult6 = ErrorCodes.TIMED_OUT;
                billingClient6.logFailure(ErrorFactory.create(24, 3, billingResult6));
                DataReasonCodes.report(billingResult6);
                return;
            }
            // Timeout watchdog. It cancels with interruption and runs the optional fallback only
            // if the task is still pending.
            case 18: {
                Future future = (Future) this.target;
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.payload;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            }
            case 19: {
                Player player = (Player) this.target;
                // Thread.interrupted() clears the flag, so each check sees only an interrupt that
                // arrived after the previous check.
                if (!Thread.interrupted()) {
                    player.prepare((String) this.payload);
                }
                if (!Thread.interrupted()) {
                    player.play((String) this.payload);
                    return;
                }
                return;
            }
            case 20:
                startLatencyTests2();
                return;
            case 21: {
                Future future2 = (Future) this.payload;
                // A FailureFuture with a recorded failure is reported without calling get.
                boolean isFailureFuture = future2 instanceof InternalFutureFailureAccess;
                FutureCallback callback = (FutureCallback) this.target;
                if (isFailureFuture) {
                    Throwable failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future2);
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    // The future must already be done; the checkState failure and any runtime
                    // error from get go to onFailure.
                    Preconditions2.checkState(future2.isDone(), "Future was expected to be done: %s", future2);
                    value = com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(future2);
                } catch (ExecutionException e) {
                    // The ExecutionException wrapper is removed, so the callback receives the
                    // original cause.
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess is not routed to
                // onFailure.
                callback.onSuccess(value);
                return;
            }
            case 22:
                a9_2.a((a9_2) this.target, (String) this.payload);
                return;
            case 23:
                a9_2.b((a9_2) this.target, (p6_2) this.payload);
                return;
            case 24: {
                ServiceHelper helper = (ServiceHelper) this.target;
                // The result is stored before the latch opens, so a thread woken by await() reads
                // it.
                helper.result = helper.load();
                ((CountDownLatch) this.payload).countDown();
                return;
            }
            case 25:
                com.tappx.a.q_2.a((com.tappx.a.q_2) this.target, (String) this.payload);
                return;
            case 26: {
                V5_2 loader = (V5_2) this.target;
                HashMap pending = loader.a;
                u6_2 key = (u6_2) this.payload;
                // remove makes the notification fire at most once per key, and only while the key
                // is still pending.
                if (((Runnable) pending.remove(key)) != null) {
                    loader.c.b(key);
                    return;
                }
                return;
            }
            case 27:
                ((InstreamAdUrlCallback) ((AdCacheEntry) this.target).callback).onInstreamAdUrlLoaded((String) this.payload);
                return;
            case 28:
                try {
                    y0_2.a((y0_2) this.target).put((t6_2) this.payload);
                    return;
                } catch (InterruptedException e) {
                    // The item is dropped, and the interrupt flag is restored for the caller.
                    Thread.currentThread().interrupt();
                    return;
                }
            // Every kind above 28 lands here.
            default:
                TappxInterstitial.a((TappxInterstitial) this.target).a((AdRequest) this.payload);
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                String description;
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    description = "SequentialExecutorWorker{running=" + runnable + "}";
                } else {
                    StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((SequentialExecutor) this.target).runState;
                    // States 1 to 4 map to names. Any other value prints "null".
                    builder.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                    description = builder.append("}").toString();
                }
                return description;
            }
            case 21: {
                SampleWindow helper = Preconditions2.toStringHelper(this);
                // Adds the callback as an unnamed value to the helper's linked list.
                ConsentSnapshot valueHolder = new ConsentSnapshot(26);
                ((ConsentSnapshot) helper.tail).next = valueHolder;
                helper.tail = valueHolder;
                valueHolder.value = (FutureCallback) this.target;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }
}
