/*
 * Tracks one ad view's impression. It builds an ImpressionData from the AdContainer, fills in URL,
 * tag, ltag and HTML by running JavaScript in the ad's WebView, and hands impression messages to
 * EventDispatcher. initialize must run before the WebView callbacks, because they read adContainer
 * and impression and many return early when either is null. Steps are chained through
 * CallbackRunnable objects scheduled on TaskScheduler2: onImpressionReady, then the URL, tag and
 * markup fetches, then sendImpressions and queueEvent, then stopAndRun. Messages are held in
 * pendingRequests while canRender is true or tag data is not ready, and onTagReceived, onConsumed
 * or releaseResources can flush them later.
 */
package p.haeg.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.appharbr.sdk.engine.features.samplead.SampleAdDataHandler;

import common.UnitResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionTracker implements ImpressionListener {
    public final AdFormat adFormat;
    public Object adView;
    @Nullable
    public AdContainer adContainer;
    public AdConfig config;
    @Nullable
    public AdListener2 adListener;
    /**
     * Chooses the onPageLoaded branch: when true the tag fetch ends in a sample check, otherwise
     * the sample check runs at once.
     */
    public final boolean trackingOnly;
    /**
     * Only read in the non-tracking branch of onPageLoaded, where it decides whether markup and
     * tag are prefetched.
     */
    public final AtomicBoolean secondaryEnabled;
    @Nullable
    public ImpressionProcessor processor;
    public final long timeoutMs = 150;
    /**
     * Makes onPageLoaded run trackImpression once, and releaseResources clears it again.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean visibilityFlag = new AtomicBoolean(false);
    /**
     * Set by onImpressionBatch. While it is set, onViewReady leaves stopping the view to the
     * impression flow.
     */
    public final AtomicBoolean pendingLoad = new AtomicBoolean(false);
    /**
     * Makes stopAndRun do its work once, and clearTrackingFlags resets it.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Single-flight guards: while a JavaScript fetch is in progress, later callers wait in
     * htmlCallbacks or tagCallbacks, and all of them are released together when the result
     * arrives.
     */
    public final AtomicBoolean htmlPending = new AtomicBoolean(false);
    public final AtomicBoolean tagPending = new AtomicBoolean(false);
    public PendingQueue<CallbackRunnable> tagCallbacks = new PendingQueue<>();
    public PendingQueue<CallbackRunnable> htmlCallbacks = new PendingQueue<>();
    @Nullable
    public ViewStopper viewStopper;
    public ImpressionData impression;
    /**
     * Messages held back by recordImpression or queueEvent, which flushPendingRequests sends in
     * insertion order.
     */
    public PendingQueue<EventMessage> pendingRequests = new PendingQueue<>();
    /**
     * Becomes true once onTagReceived has run, and until then queueEvent holds non-tracking
     * messages.
     */
    public AtomicBoolean dataReady;
    /**
     * When false, showBannerIfEnabled never makes the banner visible.
     */
    public final Boolean autoRefresh;


    /**
     * Read from the "duc" feature flag. Together with consumed it decides canRender.
     */
    public AtomicBoolean dedupEnabled;
    public AtomicBoolean consumed = new AtomicBoolean(false);
    @Nullable
    public EventSubscription<Object> consumeSubscription;

    public ImpressionTracker(@NonNull AdFormat adFormat, @Nullable Object adView, @NonNull AdConfig config, boolean trackingOnly, boolean secondaryEnabled, boolean autoRefresh) {
        this.adFormat = adFormat;
        this.adView = adView;
        this.config = config;
        this.trackingOnly = trackingOnly;
        this.secondaryEnabled = new AtomicBoolean(secondaryEnabled);
        this.dataReady = new AtomicBoolean(false);

        this.autoRefresh = autoRefresh;

        // The flag is read here and again in resetDedup, so a later flag change takes effect only
        // after one of these runs.
        initDedupFlag();
    }

    /**
     * No-op completion that recordImpression passes to ImpressionMessage.
     */
    public static void emptyCallback(SpeedTestBase speedTest, String html, GoogleConsentManager gamConsent) {
    }

    private void runSampleCheck(WeakReference<WebView> b) {
        sendSampleIfEligible(b);
    }

    /**
     * Runs from the task scheduled by scheduleRefresh and returns if the WebView was collected or
     * the container was released in between. It dispatches ON_PARAMS_READY through config before
     * recording, and a JSON error is only logged.
     */
    private void sendImpressionIfReady(WeakReference<WebView> b) {
        if (b == null || b.get() == null) return;
        if (adContainer == null) return;
        try {
            config.dispatch(AdEventType.ON_PARAMS_READY, impression);
            recordImpression(impression);
        } catch (JSONException e) {
            Logger2.log(e);
        }
    }

    /**
     * Placeholder completions for onPageLoaded fetches that exist only to fill impression. They
     * are separate methods, and all of them do nothing.
     */
    public static void noOpStart() {
    }

    public static void noOpStop() {
    }

    public static void noOpResume() {
    }

    /**
     * Only an INVISIBLE view is changed, so a GONE view stays GONE.
     */
    private void showAdView() {
        if (adContainer != null && adContainer.getAdView() != null && adContainer.getAdView().getVisibility() == View.INVISIBLE) {
            adContainer.getAdView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies container details into impression, and adContainer must be non-null here. The session
     * id comes from the live WebView when there is one, otherwise from the container's raw session
     * id.
     */
    public final void fillImpressionData(@Nullable WeakReference<WebView> webViewWeakReference) {
        if (impression == null) return;
        if (webViewWeakReference != null && webViewWeakReference.get() != null) {
            impression.setSessionId(adContainer.getSessionId(webViewWeakReference.get()));
        }
        impression.setAdUnitId(adContainer.getAdUnitId());
        impression.setAdSize(adContainer.getAdSize());
        impression.setAdListener(adListener);
        impression.setAdFormat(adFormat);
        impression.setAdType(adFormat);
        impression.setAdNetwork(adContainer.getAdSdk());
        impression.setCreativeId(adContainer.getCreativeId());
        if (webViewWeakReference == null || webViewWeakReference.get() == null)
            impression.setSessionId(adContainer.getRawSessionId());
    }

    /**
     * Does nothing without a live WebView or an impression. Otherwise it defers
     * sendImpressionIfReady to TaskScheduler2.
     */
    public final void scheduleRefresh(@Nullable WeakReference<WebView> webViewWeakReference) {
        if (webViewWeakReference == null || webViewWeakReference.get() == null || this.impression == null)
            return;
        TaskScheduler2.getInstance().schedule(new CallbackRunnable(() -> invokeImpressionIfReady(this, webViewWeakReference)));
    }


    /**
     * Called once per initialization from onPageLoaded. When isAdManagerLoaded is true, the
     * impression data is filled in but never recorded here.
     */
    public final void trackImpression(@Nullable WeakReference<WebView> b) {
        AdSdkManager.INSTANCE.prepare();
        fillImpressionData(b);
        if (!isAdManagerLoaded()) {
            scheduleRefresh(b);
        }
    }

    /**
     * Eligible only when the container has not handled this impression, sampling is enabled, the
     * format is supported and SampleAdDataHandler asks for a sample. It then starts a batch,
     * non-tracking onImpressionReady with no events and no completion. Because batch is true, the
     * queueEvent callback saves the sample through saveSampleIfNeeded.
     */
    public final void sendSampleIfEligible(@Nullable WeakReference<WebView> b) {
        if (b == null || b.get() == null) return;
        if (impression != null && adContainer != null) {
            if (!adContainer.isHandled(impression)) {
                if (adContainer.isSampleEnabled() && ClassChecker.isSupported(this.adFormat)) {
                    if (SampleAdDataHandler.getInstance().shouldSendSample(impression)) {
                        onImpressionReady(b, new ArrayList<>(), false, true, null);
                    }
                }
            }
        }
    }

    public void initDedupFlag() {
        this.dedupEnabled = new AtomicBoolean(FeatureFlags.INSTANCE.getSettings().isEnabled("duc"));
    }

    public void resetDedup() {
        initDedupFlag();
    }

    /**
     * Dispatches held messages in insertion order, then empties the queue. Callers decide when
     * holding should end.
     */
    public void flushPendingRequests() {
        pendingRequests.size();
        for (int i = 0; i < pendingRequests.size(); i++) {
            EventDispatcher.getInstance().dispatch(pendingRequests.get(i));
        }
        pendingRequests.clear();
    }
 

    public void setAdListener(AdListener2 listener) {
        adListener = listener;
    }

    /**
     * Hides the banner only while AdSdkManager reports that it is not initialized. retryShow or
     * showBannerIfEnabled can make it visible again.
     */
    public void hideBannerIfNotInitialized() {
        if (adFormat != AdFormat.BANNER) return;
        if (AdSdkManager.INSTANCE.isInitialized()) return;
        ClassChecker.post(() -> invokeHideView(this));
    }

    public void retryShow() {
        showBannerIfEnabled();
    }

    /**
     * Second step of the onImpressionReady chain: the tag is resolved first, then invokeLoadFlow
     * sends using the tracker's own impression as the base data.
     */
    private void queueImpression(WeakReference<WebView> webView, List<ImpressionEntry> impressionEntry, boolean isTrackOnly, boolean batch, CallbackRunnable callback) {
        fetchTagThenRun(webView, new CallbackRunnable(() -> invokeLoadFlow(this, webView, impressionEntry, isTrackOnly, batch, callback)));
    }

    /**
     * First step of the chain. A lookup of window.location.href is posted only when a live WebView
     * exists and impression has no URL, and every other case schedules the callback directly.
     * impression must be non-null when the WebView is live.
     */
    public final void fetchUrlThenRun(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull CallbackRunnable callback) {
        if (webViewWeakReference == null || webViewWeakReference.get() == null)
            TaskScheduler2.getInstance().schedule(callback);
        else if (TextUtils.isEmpty(impression.getUrl())) {
            ClassChecker.post(() -> invokeLocationFetch(webViewWeakReference, this, callback));
        } else TaskScheduler2.getInstance().schedule(callback);
    }

    /**
     * A tag already on impression, or one offered by adContainer, avoids running JavaScript. If a
     * fetch is already pending, the callback waits in tagCallbacks until applyTagFromJson releases
     * it. Otherwise it is scheduled at once or after the fetch.
     */
    public final void fetchTagThenRun(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull CallbackRunnable callback) {
        if (impression == null || !TextUtils.isEmpty(impression.getTag())) {
            TaskScheduler2.getInstance().schedule(callback);
            return;
        }
        String tag = adContainer != null ? adContainer.getTag() : "";
        if (!TextUtils.isEmpty(tag)) {
            impression.setTag(tag);
            TaskScheduler2.getInstance().schedule(callback);
        } else if (webViewWeakReference == null || webViewWeakReference.get() == null || adContainer == null) {
            TaskScheduler2.getInstance().schedule(callback);
        } else if (tagPending.get()) {
            tagCallbacks.add(callback);
        } else {
            tagPending.set(true);
            ClassChecker.post(() -> invokeTagFetch(webViewWeakReference, this, callback));
        }
    }

    /**
     * Must run before the WebView callbacks. Builds a fresh ImpressionData from adId and the
     * container's raw session id, and subscribes onConsumed to ON_USER_CONSUMED. releaseResources
     * removes that subscription.
     */
    public void initialize(@NonNull String adId, @NonNull AdContainer adContainer, @Nullable AdListener2 adListener, ImpressionProcessor impressionProcessor) {
        this.setAdContainer(adContainer);
        this.impression = new ImpressionData(adId, adContainer.getRawSessionId());
        this.adListener = adListener;
        this.processor = impressionProcessor;
        this.consumeSubscription = new EventSubscription<>(AdEventType.ON_USER_CONSUMED, this::onConsumed);
        AdSdkManager.INSTANCE.getSubscriptions().subscribe(consumeSubscription);
        if (AdSdkManager.INSTANCE.isInitialized())
            showBannerIfEnabled();
    }

    /**
     * A true result means hold: with dedup enabled and the user not yet consumed, recordImpression
     * and queueEvent park messages in pendingRequests. Example: flag on and consumed false gives
     * true, and after onConsumed it gives false, so holding stops.
     */
    public boolean canRender() {
        boolean ready = dedupEnabled.get();
        boolean isConsumed = consumed.get();
        boolean render = ready && !isConsumed;
        return render;
    }

    /**
     * Banner stopping ends here. A live WebView is blanked before the callback, otherwise the
     * callback is just scheduled.
     */
    private void runWithReference(WeakReference<WebView> webView, CallbackRunnable callback) {
        if (webView != null && webView.get() != null) {
            loadBlank(webView, callback);
        } else
            TaskScheduler2.getInstance().schedule(callback);
    }

    /**
     * The result comes back asynchronously through JsValueCallback into applyHtml.
     */
    private void fetchHtml(WeakReference<WebView> webViewWeakReference, CallbackRunnable callback) {
        webViewWeakReference.get().evaluateJavascript("window.getHtml();", new JsValueCallback<>(value -> invokeHtmlParse(this, callback, value)));
    }

    /**
     * Same single-flight pattern as fetchTagThenRun, but with no container fallback: markup only
     * comes from window.getHtml().
     */
    public final void fetchMarkupThenRun(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull CallbackRunnable callback) {
        if (impression == null || !TextUtils.isEmpty(impression.getHtml())) {
            TaskScheduler2.getInstance().schedule(callback);
            return;
        }
        if (webViewWeakReference == null
                || webViewWeakReference.get() == null
                || adContainer == null) {
            TaskScheduler2.getInstance().schedule(callback);
        } else if (htmlPending.get()) {
            htmlCallbacks.add(callback);
        } else {
            htmlPending.set(true);
            ClassChecker.post(() -> invokeHtmlFetch(webViewWeakReference, this, callback));
        }
    }

    private void fetchLocationHref(WeakReference<WebView> webViewWeakReference, CallbackRunnable loaded) {
        // The page URL arrives asynchronously in applyUrl.
        webViewWeakReference.get().evaluateJavascript("window.location.href", new JsValueCallback<>(value -> invokeUrlResolve(this, loaded, webViewWeakReference, value)));
    }

    private void fetchTag(WeakReference<WebView> webViewWeakReference, CallbackRunnable loaded) {
        // The tag result arrives asynchronously in applyTagFromJson, which also releases any
        // queued callers.
        webViewWeakReference.get().evaluateJavascript("window.getTag();", new JsValueCallback<>(value -> invokeTagParse(this, loaded, value)));
    }

    /**
     * Resetting stopped lets stopAndRun do its work again.
     */
    @Override
    public void clearTrackingFlags() {
        visibilityFlag.set(false);
        pendingLoad.set(false);
        stopped.set(false);
    }

    /**
     * Only banners with autoRefresh are shown, and the visibility change is posted through
     * ClassChecker.post.
     */
    public void showBannerIfEnabled() {
        if (adFormat != AdFormat.BANNER) return;
        if (autoRefresh)
            ClassChecker.post(() -> invokeShowView(this));
    }

    /**
     * True only for a GAM container whose creative id appears in the SDK config's ad network list.
     * In that case trackImpression records nothing, and onImpressionReady and sendImpressions
     * return without running their completion callbacks.
     */
    public boolean isAdManagerLoaded() {
        return adContainer != null
                && adContainer.getAdSdk() == AdSdk.GAM
                && AdSdkManager.INSTANCE.getConfig() != null
                && impression != null
                && AdSdkManager.INSTANCE.getConfig().getAdNetworks().contains(impression.getCreativeId());

    }

    /**
     * While canRender is true, the message waits in pendingRequests and is not logged.
     * logImpression runs only on the direct dispatch path.
     */
    public final void recordImpression(ImpressionData data) throws JSONException {
        ImpressionMessage message = new ImpressionMessage(data, GoogleConsentManager.class, ImpressionTracker::emptyCallback);
        if (canRender()) {
            pendingRequests.add(message);
        } else {
            logImpression(data);
            EventDispatcher.getInstance().dispatch(message);
        }
    }

    /**
     * Three outcomes: held while canRender is true, held while tag data is not ready for a
     * non-tracking send, otherwise dispatched. Example: with canRender false and dataReady false,
     * isTrackOnly true dispatches at once, while isTrackOnly false waits for onTagReceived. The
     * completion saves a sample only when batch is true.
     */
    public final void queueEvent(boolean isTrackOnly, boolean batch, ImpressionData data) throws JSONException {
        ImpressionBatchMessage message = new ImpressionBatchMessage(isTrackOnly, batch, true, data, GoogleConsentManager.class,
                (result, html, consent) -> saveSampleIfNeeded(batch, data, result, html, consent));
        if (canRender()) {
            pendingRequests.add(message);
            return;
        }
        if (!dataReady.get() && !isTrackOnly) {
            pendingRequests.add(message);
            return;
        }
        EventDispatcher.getInstance().dispatch(message);
    }

    public void logImpression(ImpressionData data) {
        if (AdSdkManager.INSTANCE.isDebugEnabled()) {
            Logger2.log("Recorded New Impression - " +
                    "\n Impression UUID: " + (data != null ? data.getUuid() : "") +
                    "\n AdNetwork: " + (data != null ? data.getAdNetwork() : "") +
                    "\n AdFormat: " + (data != null ? data.getAdFormat() : "") +
                    "\n AdUnitId: " + (data != null ? data.getAdUnitId() : "") +
                    "\n CreativeId: " + (data != null ? data.getCreativeId() : "") +
                    "\n AdView Object HashCode: " + (adView != null ? adView.hashCode() : ""));
        }
    }

    /**
     * Held messages are flushed only once holding is over, otherwise the final clear drops them.
     * The subscription is removed before its reference is nulled, so onConsumed stops firing.
     */
    @Override
    public void releaseResources() {
        if (pendingRequests.size() > 0 && !canRender()) {
            flushPendingRequests();
        }
        adView = null;
        viewStopper = null;
        adContainer = null;
        visibilityFlag.set(false);
        pendingLoad.set(false);
        impression = null;
        processor = null;
        initialized.set(false);
        AdSdkManager.INSTANCE.getSubscriptions().unsubscribe(consumeSubscription);
        consumeSubscription = null;
        if (config != null) config = null;
        pendingRequests.clear();
    }

    /**
     * shouldSendSample receives the batch flag from queueEvent. The speed test, HTML and consent
     * arguments are ignored.
     */
    public static void saveSampleIfNeeded(boolean shouldSendSample, ImpressionData impression, SpeedTestBase speedTest, String html, GoogleConsentManager gamConsent) {
        if (shouldSendSample)
            SampleAdDataHandler.getInstance().saveOrUpdateSample(impression);
    }

    /**
     * Replaces impression with a new ImpressionData built from it, so impression must be non-null.
     */
    @Override
    public void copyImpression() {
        impression = new ImpressionData(impression);
    }

    @Override
    public void setViewStopper(@NonNull ViewStopper viewStopper) {
        this.viewStopper = viewStopper;
    }

    /**
     * impression must be non-null. A URL reported by the page is stored first, so the later URL
     * fetch is skipped. trackImpression runs only on the first call, and the markup and tag
     * prefetches wait until fullyLoaded.
     */
    @Override
    public void onPageLoaded(@Nullable WeakReference<WebView> webViewWeakReference, @Nullable String url, boolean fullyLoaded) {
        if (!TextUtils.isEmpty(url)) {
            impression.setUrl(url);
        }
        if (!initialized.get()) {
            initialized.set(true);
            trackImpression(webViewWeakReference);
        }
        if (!fullyLoaded) {
            return;
        }
        if (trackingOnly) {
            fetchMarkupThenRun(webViewWeakReference, new CallbackRunnable(ImpressionTracker::noOpStart));
            fetchTagThenRun(webViewWeakReference, new CallbackRunnable(() -> invokeSampleCheck(this, webViewWeakReference)));
        } else {
            sendSampleIfEligible(webViewWeakReference);
            if (secondaryEnabled.get()) {
                fetchMarkupThenRun(webViewWeakReference, new CallbackRunnable(ImpressionTracker::noOpStop));
                fetchTagThenRun(webViewWeakReference, new CallbackRunnable(ImpressionTracker::noOpResume));
            }
        }
    }

    /**
     * For tracking-only sends, the view is stopped, the callback runs after that, and a banner is
     * hidden if the SDK is not initialized. When isTrackOnly is false, the callback is not run
     * here.
     */
    private void onVisibleTrack(boolean isTrackOnly, WeakReference<WebView> webViewWeakReference, CallbackRunnable callback) {
        if (isTrackOnly) {
            stopAndRun(webViewWeakReference, callback);
            hideBannerIfNotInitialized();
        }
    }

    /**
     * Same behaviour as onVisibleTrack, reached from the processor path through sendThen.
     */
    private void onVisibleThenRun(boolean isTrackOnly, WeakReference<WebView> webViewWeakReference, CallbackRunnable callback) {
        if (isTrackOnly) {
            stopAndRun(webViewWeakReference, callback);
            hideBannerIfNotInitialized();
        }
    }

    private void hideAdView() {
        if (adContainer != null && adContainer.getAdView() != null) {
            adContainer.getAdView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies tag, ltag, HTML and URL from trackingImpressionData into impression. Non-batch sends
     * queue one message per entry, each a copy of impression with the same UUID merged with that
     * entry, while batch sends queue impression itself once. Example: three entries with batch
     * false give three queueEvent calls, and an empty list gives none, but the callback still
     * runs. A JSONException is logged, and loadedRunnable is then not scheduled.
     */
    public final void sendImpressions(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<ImpressionEntry> events, boolean isTrackOnly, boolean batch, ImpressionData trackingImpressionData, @Nullable CallbackRunnable loadedRunnable) {
        if (isAdManagerLoaded()) {
            return;
        }
        if (webViewWeakReference == null || webViewWeakReference.get() == null || adContainer == null || impression == null) {
            TaskScheduler2.getInstance().schedule(loadedRunnable);
        } else {
            impression.setTag(trackingImpressionData.getTag());
            impression.setLtag(trackingImpressionData.getLtag());
            impression.setHtml(trackingImpressionData.getHtml());
            impression.setUrl(trackingImpressionData.getUrl());
            try {
                if (!batch) {

                    for (ImpressionEntry impressionEntry : events) {
                        ImpressionData impressionData = new ImpressionData(impression, impression.getUuid());
                        impressionData.merge(impressionEntry);
                        queueEvent(isTrackOnly, batch, impressionData);
                    }
                } else {
                    queueEvent(isTrackOnly, batch, impression);
                }
                TaskScheduler2.getInstance().schedule(loadedRunnable);
            } catch (JSONException e) {
                Logger2.log(e);
            }
        }
    }

    public static void invokeHtmlFetch(WeakReference<WebView> b, ImpressionTracker tracker, CallbackRunnable callback) {
        tracker.fetchHtml(b, callback);
    }

    /**
     * Marks tag data ready, so queueEvent stops holding non-tracking messages, then flushes held
     * messages unless canRender still holds them.
     */
    @Override
    public void onTagReceived(@NonNull TagResult<String> result) {
        if (impression != null)
            impression.setTagResult(result.getValue());
        dataReady.set(true);
        if (canRender()) return;
        flushPendingRequests();
    }

    public static void invokeTagFetch(WeakReference<WebView> b, ImpressionTracker tracker, CallbackRunnable callback) {
        tracker.fetchTag(b, callback);
    }

    /**
     * Expects JSON object text. A missing ltag key gives an empty string, which is stored, while a
     * literal "null" is skipped. The tag is stored only if it is non-empty and not "null".
     * Example: {"tag":"abc","ltag":"null"} sets the tag to abc and leaves ltag unchanged. Parse
     * errors are logged, and all waiting callbacks are released either way so none is left queued;
     * tagPending is cleared last.
     */
    private void applyTagFromJson(CallbackRunnable callback, String tag) {
        JSONObject obj;
        try {
            if (impression != null && !StringChecks.isNullOrEmpty(tag)) {
                obj = new JSONObject(tag);
                String ltag = obj.optString("ltag");
                if (!ltag.equalsIgnoreCase("null")) {
                    impression.setLtag(ltag);
                }
                String t = obj.optString("tag", "");
                if (!TextUtils.isEmpty(t)) {
                    if (!t.equalsIgnoreCase("null"))
                        impression.setTag(t);
                }
            }
        } catch (JSONException e) {
            Logger2.log(e);
        }
        tagCallbacks.add(callback);
        for (int i = 0; i < tagCallbacks.size(); i++) {
            TaskScheduler2.getInstance().schedule(tagCallbacks.get(i));
        }
        tagCallbacks.clear();
        tagPending.set(false);
    }

    /**
     * Same release pattern as applyTagFromJson. A missing html key stores an empty string, so
     * fetchMarkupThenRun still treats the markup as absent.
     */
    private void applyHtml(CallbackRunnable callback, String html) {
        JSONObject obj;
        try {
            if (!StringChecks.isNullOrEmpty(html)) {
                obj = new JSONObject(html);
                String markup;
                markup = obj.optString("html");
                if (impression != null && !markup.equalsIgnoreCase("null")) {
                    impression.setHtml(markup);
                }
            }
        } catch (JSONException e) {
            Logger2.log(e);
        }
        htmlCallbacks.add(callback);
        for (int i = 0; i < htmlCallbacks.size(); i++) {
            TaskScheduler2.getInstance().schedule(htmlCallbacks.get(i));
        }
        htmlCallbacks.clear();
        htmlPending.set(false);
    }

    /**
     * The sample check is rerun after each tag change.
     */
    @Override
    public void onTagUpdated(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull String newTag) {
        if (impression != null) {
            impression.setTag(newTag);
            sendSampleIfEligible(webViewWeakReference);
        }
    }

    public static void invokeSampleCheck(ImpressionTracker tracker, WeakReference<WebView> b) {
        tracker.runSampleCheck(b);
    }

    /**
     * Replaces the WebView content with a blank page that defines only AFMA_updateActiveView
     * returning null. The callback is scheduled right away, without waiting for that page to load.
     */
    public void loadBlank(WeakReference<WebView> noref, CallbackRunnable callback) {
        noref.get().loadDataWithBaseURL("about:blank", "<!doctype HTML><html><head><script>function AFMA_updateActiveView() { return null; }</script></head><body></body></html>", "text/html", "UTF-8", null);
        TaskScheduler2.getInstance().schedule(callback);
    }

    /**
     * Entry point of the send chain: URL, then tag, then dispatchImpression. Tracking-only sends
     * first make the banner visible when autoRefresh allows.
     */
    @Override
    public void onImpressionReady(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<ImpressionEntry> events, boolean trackingOnly, boolean batch, @Nullable CallbackRunnable onViewLoaded) {
        if (isAdManagerLoaded()) {
            return;
        }
        if (webViewWeakReference == null || webViewWeakReference.get() == null) {
            TaskScheduler2.getInstance().schedule(onViewLoaded);
        } else {
            if (trackingOnly) showBannerIfEnabled();
            fetchUrlThenRun(webViewWeakReference, new CallbackRunnable(
                    () -> invokeImpressionFlow(this, webViewWeakReference, events, trackingOnly, batch, onViewLoaded)));
        }
    }

    /**
     * Batch sends skip the markup fetch, and non-batch sends fetch markup first and go through
     * processImpression. When a processor is set, its processed data is what reaches
     * sendImpressions.
     */
    public final void dispatchImpression(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<ImpressionEntry> events, boolean trackingOnly, boolean batch, ImpressionData trackingImpressionData, @Nullable CallbackRunnable loadedRunnable) {
        if (batch) {
            if (processor != null) {
                processor.process(trackingImpressionData, processed -> invokeBatchSend(webViewWeakReference, events, this, processed, loadedRunnable, trackingOnly, batch));
            } else {
                sendImpressions(webViewWeakReference, events, trackingOnly, batch, trackingImpressionData, loadedRunnable);
            }
        } else {
            fetchMarkupThenRun(webViewWeakReference, new CallbackRunnable(() ->
                    processImpression(trackingImpressionData, webViewWeakReference, events, trackingOnly, batch, loadedRunnable)));
        }
    }

    /**
     * Copies the freshly fetched HTML into the base data before processing, because
     * sendImpressions copies HTML back from that base into impression.
     */
    private void processImpression(ImpressionData trackingImpressionData, WeakReference<WebView> webViewWeakReference, List<ImpressionEntry> events, boolean isTrackOnly, boolean batch, CallbackRunnable callback) {
        ImpressionData current = impression;
        if (current != null) {
            trackingImpressionData.setHtml(current.getHtml());
        }
        if (processor != null) {
            processor.process(trackingImpressionData, processed -> invokeSendWithData(webViewWeakReference, events, this, processed, callback, isTrackOnly, batch));
        } else {
            sendImpressions(webViewWeakReference, events, isTrackOnly, batch, trackingImpressionData,
                    new CallbackRunnable(() -> invokeConditionalLoad(this, isTrackOnly, webViewWeakReference, callback)));
        }
    }

    public static void invokeHideView(ImpressionTracker tracker) {
        tracker.hideAdView();
    }

    public static void invokeShowView(ImpressionTracker tracker) {
        tracker.showAdView();
    }

    /**
     * Static bridges used from lambdas forward arguments by position, so here secondary is passed
     * as isTrackOnly and track as batch.
     */
    public static void invokeLoadFlow(ImpressionTracker tracker, WeakReference<WebView> b, List<ImpressionEntry> list, boolean secondary, boolean track, CallbackRunnable callback) {
        tracker.sendImpressionWithBase(b, list, secondary, track, callback);
    }

    private void sendImpressionWithBase(WeakReference<WebView> webViewWeakReference, List<ImpressionEntry> events, boolean isTrackOnly, boolean batch, CallbackRunnable callback) {
        dispatchImpression(webViewWeakReference, events, isTrackOnly, batch, impression, callback);
    }

    /**
     * track becomes isTrackOnly and fromAuto becomes batch.
     */
    public static void invokeBatchSend(WeakReference<WebView> b, List<ImpressionEntry> list, ImpressionTracker tracker, ImpressionData data, CallbackRunnable callback, boolean track, boolean fromAuto) {
        tracker.sendImpressionWith(b, list, track, fromAuto, callback, data);
    }

    private void sendImpressionWith(WeakReference<WebView> webViewWeakReference, List<ImpressionEntry> events, boolean isTrackOnly, boolean batch, CallbackRunnable callback, ImpressionData base) {
        sendImpressions(webViewWeakReference, events, isTrackOnly, batch, base, callback);
    }

    public static void invokeLocationFetch(WeakReference<WebView> b, ImpressionTracker tracker, CallbackRunnable callback) {
        tracker.fetchLocationHref(b, callback);
    }

    public static void invokeRunWithReference(WeakReference<WebView> b, ImpressionTracker tracker, CallbackRunnable callback) {
        tracker.runWithReference(b, callback);
    }


    /**
     * With pendingLoad set, the batch flow stops the view itself after sending. Otherwise the view
     * is stopped here, with no callback.
     */
    @Override
    public void onViewReady(@Nullable WeakReference<WebView> webViewWeakReference) {
        if (pendingLoad.get()) return;
        stopAndRun(webViewWeakReference, null);
    }

    @Override
    public void finishImpression() {
        // impression must be non-null.
        impression.finish();
    }

    @Override
    public void onDelayElapsed(long impressionId) {
        // Without a processor, the event carries impression unchanged. With one, only the
        // processed session id is copied onto impression before dispatch.
        if (processor != null) {
            processor.process(impression, processed -> invokeTimedImpression(this, impressionId, processed));
        } else EventDispatcher.getInstance().dispatch(new DelayedImpressionEvent(impressionId, impression));
    }

    public static void invokeTimedImpression(ImpressionTracker tracker, long impressionId, ImpressionData impressionData) {
        tracker.trackDelayed(impressionId, impressionData);
    }

    private void trackDelayed(long impressionId, ImpressionData data) {
        // Any exception, including one from a null impression, is logged, and the event is then
        // not sent.
        try {
            impression.setSessionId(data.getSessionId());
            EventDispatcher.getInstance().dispatch(new DelayedImpressionEvent(impressionId, impression));
        } catch (Exception e) {
            Logger2.log(e);
        }
    }

    public static void invokeUrlResolve(ImpressionTracker tracker, CallbackRunnable callback, WeakReference<WebView> b, String url) {
        tracker.applyUrl(callback, b, url);
    }

    /**
     * Sends as tracking-only and non-batch. pendingLoad keeps onViewReady from stopping the view
     * while this send is under way.
     */
    @Override
    public void onImpressionBatch(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<ImpressionEntry> events, @NonNull CallbackRunnable onViewLoaded) {
        pendingLoad.set(true);
        onImpressionReady(webViewWeakReference, events, true, false, onViewLoaded);
    }

    /**
     * Prefers the JavaScript result and falls back to WebView.getUrl() when it is empty. The
     * callback runs in every case.
     */
    private void applyUrl(CallbackRunnable onViewLoaded, WeakReference<WebView> webViewWeakReference, String url) {
        if (impression == null) {
            TaskScheduler2.getInstance().schedule(onViewLoaded);
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            impression.setUrl(url);
        } else {
            impression.setUrl(webViewWeakReference.get().getUrl());
        }
        TaskScheduler2.getInstance().schedule(onViewLoaded);
    }

    public static void invokeConditionalLoad(ImpressionTracker tracker, boolean isTrackOnly, WeakReference<WebView> b, CallbackRunnable callback) {
        tracker.onVisibleTrack(isTrackOnly, b, callback);
    }

    public static void invokeConditionalBack(ImpressionTracker tracker, boolean trackingOnly, WeakReference<WebView> b, CallbackRunnable callback) {
        tracker.onVisibleThenRun(trackingOnly, b, callback);
    }

    /**
     * Each ad id change is dispatched as an ImpressionUpdateEvent, and changes are ignored before
     * initialize or after release.
     */
    @Override
    public void onAdIdSet(@Nullable String adId) {
        if (impression == null) return;
        impression.setAdId(adId);
        EventDispatcher.getInstance().dispatch(new ImpressionUpdateEvent(impression));
    }

    public void setAdContainer(@NonNull AdContainer adContainer) {
        this.adContainer = adContainer;
    }

    /**
     * Does its work once until clearTrackingFlags, and repeat calls only schedule the callback.
     * Non-banner formats stop container tracking. Banners with a live WebView are blanked through
     * runWithReference before the callback runs.
     */
    public final void stopAndRun(@Nullable WeakReference<WebView> webViewWeakReference, @Nullable CallbackRunnable onViewLoaded) {
        if (stopped.get()) {
            TaskScheduler2.getInstance().schedule(onViewLoaded);
            return;
        }
        stopped.set(true);
        ViewStopper stopper = viewStopper;
        if (stopper != null) {
            stopper.onStop();
        }
        if (adFormat != AdFormat.BANNER) {
            AdContainer container = adContainer;
            if (container != null) {
                container.stopTracking();
            }
            TaskScheduler2.getInstance().schedule(onViewLoaded);
            return;
        }
        if (webViewWeakReference != null && webViewWeakReference.get() != null) {
            ClassChecker.post(() -> invokeRunWithReference(webViewWeakReference, this, onViewLoaded));
            return;
        }
        TaskScheduler2.getInstance().schedule(onViewLoaded);
    }

    public static void invokeSendWithData(WeakReference<WebView> b, List<ImpressionEntry> list, ImpressionTracker tracker, ImpressionData impressionData, CallbackRunnable callback, boolean trackingOnly, boolean fromAuto) {
        tracker.sendThen(b, list, trackingOnly, fromAuto, callback, impressionData);
    }

    private void sendThen(WeakReference<WebView> webViewWeakReference, List<ImpressionEntry> events, boolean isTrackOnly, boolean batch, CallbackRunnable callback, ImpressionData base) {
        sendImpressions(webViewWeakReference, events, isTrackOnly, batch, base, new CallbackRunnable(
                () -> invokeConditionalBack(this, isTrackOnly, webViewWeakReference, callback)));
    }

    public static void invokeImpressionIfReady(ImpressionTracker tracker, WeakReference<WebView> b) {
        tracker.sendImpressionIfReady(b);
    }

    /**
     * track is passed as isTrackOnly and single as batch.
     */
    public static void invokeImpressionFlow(ImpressionTracker tracker, WeakReference<WebView> b, List<ImpressionEntry> list, boolean track, boolean single, CallbackRunnable callback) {
        tracker.queueImpression(b, list, track, single, callback);
    }

    public static void invokeTagParse(ImpressionTracker tracker, CallbackRunnable callback, String tag) {
        tracker.applyTagFromJson(callback, tag);
    }

    public static void invokeHtmlParse(ImpressionTracker tracker, CallbackRunnable callback, String html) {
        tracker.applyHtml(callback, html);
    }

    /**
     * Consuming ends holding, since canRender becomes false. The queue is flushed now only if tag
     * data is ready, otherwise onTagReceived flushes it later.
     */
    public UnitResult onConsumed(@Nullable Object args) {
        consumed.set(true);
        if (dataReady.get()) flushPendingRequests();
        return UnitResult.INSTANCE;
    }

}
