/*
 * Shows a random promo placeholder, then replaces it with a native ad fetched through an ad
 * waterfall. render() builds the placeholder. It then either starts loadAd() at once or, when no
 * ad manager is available, registers a ConsentListener2 that holds this view. loadAd() turns the
 * waterfall's networks into an observable, subscribes on the io scheduler and observes on the main
 * thread. It reports to three AdCallback instances, which update requesting, loaded and the child
 * views. render() and reset() clear the stored request, and reset() and detachment drop the
 * listener.
 */
package nativead

import app.nativead2.NativeAdViewBindings
import app.nativead2.NativeAdViewInflater
import app.ads2.DeferredAdAction
import ads.manager.AdManager
import adwaterfall.AdWaterfall
import adwaterfall.networks
import com.tordato.countryradios.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import callables.ScalarCallable
import app.clicks.ClickDispatcher
import com.squareup.picasso.Picasso
import disposable.DisposableSet
import io.reactivex.internal.disposables.SequentialDisposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.exceptions.Exceptions
import logging.Logger3
import mainthread.MainThreadSchedulers
import mappers.AdSourceMapper
import ads.nativead.NativeAdManager
import observables.EmptyObservable
import observables.MapObservable
import observables.ObservableWrapper
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import operators.ObservableFromIterable
import operators.ObservableObserveOn
import io.reactivex.internal.functions.ObjectHelper
import app.ads3.ConsentListener2
import io.reactivex.Observable
import scalars.ScalarObservable
import schedulers.Schedulers
import subscribers.ResultSubscriber
import java.util.UUID

class NativeAdView2 @JvmOverloads constructor(
  context: Context,
) : FrameLayout(context) {
  var callback: ConsentListener2? = null
  /**
   * Masking with Long.MAX_VALUE clears the sign bit, so the id is a non-negative random value.
   */
  val instanceId = UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE
  var layoutResource = R.layout.native_ad_spinner
  var loaded = false
  val disposables = DisposableSet(0)
  /**
   * Set by render() before a request and cleared by AdCallback on every outcome.
   */
  var requesting = false

  fun loadAd(nativeAdManager: NativeAdManager) {
    val inflater = NativeAdViewInflater(layoutResource)
    val consent = com.google.common.util.concurrent.c_2.j().b().consentStatus()
    val sources: Iterable<*> = (nativeAdManager.waterfall as AdWaterfall).networks
    ObjectHelper.requireNonNull(sources, "source is null")
    val fromIterable = ObservableFromIterable(sources, 3)
    val deferredAction = DeferredAdAction(nativeAdManager, context, consent, inflater, 3)
    val mapper = AdSourceMapper(5, deferredAction)
    ObjectHelper.verifyPositive(2, "prefetch")
    // A scalar source is mapped directly instead of being concatenated
    val scalarSource: Any = fromIterable
    val concatenated: Observable<Any?> =
      if (scalarSource is ScalarCallable) {
        val value = scalarSource.call()
        // A null scalar value yields EmptyObservable.instance; any other source goes through
        // MapObservable with the mapper.
        if (value == null) EmptyObservable.instance else ScalarObservable(value, mapper, 1)
      } else {
        MapObservable(fromIterable, mapper, 2, 1)
      }
    val firstElement = ObservableWrapper(concatenated)
    val io = Schedulers.io
    ObjectHelper.requireNonNull(io, "scheduler is null")
    val mainThread = MainThreadSchedulers.mainThread()
    // AdCallback kinds: 2 handles success, 0 handles failure, and 1 serves only as the Action.
    val callbackObserver =
      MaybeCallbackObserver<Any?>(
        AdCallback(this, 2), /* onSuccess = */
        AdCallback(this, 0), /* onFailure = */
        AdCallback(this, 1), /* onNoFill = */
      )
    // Both try blocks rethrow NullPointerException unchanged and let Exceptions.throwIfFatal
    // rethrow fatal errors. Anything else is wrapped in a NullPointerException that carries the
    // cause.
    try {
      val observeOnObserver = ObservableObserveOn(callbackObserver, mainThread)
      try {
        val subscribeOnObserver = ResultSubscriber(observeOnObserver)
        observeOnObserver.onSubscribe(subscribeOnObserver)
        // The chain runs as work scheduled on the io scheduler, and its Disposable is stored in
        // the subscriber's SequentialDisposable task.
        val disposable = io.scheduleDirect(com.tappx.sdk.android.b_2(subscribeOnObserver, false, firstElement, 10))
        val task = subscribeOnObserver.task as SequentialDisposable
        DisposableHelper.replace(task, disposable)
      } catch (e: NullPointerException) {
        throw e
      } catch (e: Throwable) {
        Exceptions.throwIfFatal(e)
        val failure = NullPointerException("subscribeActual failed")
        failure.initCause(e)
        throw failure
      }
    } catch (e: NullPointerException) {
      throw e
    } catch (e: Throwable) {
      Exceptions.throwIfFatal(e)
      val failure = NullPointerException("subscribeActual failed")
      failure.initCause(e)
      throw failure
    }
    // Added only after subscription succeeds, so render() and reset() can clear it.
    disposables.add(callbackObserver)
  }

  fun unregisterListener() {
    // Does nothing without a listener. Otherwise it clears the field and removes that listener
    // from the consent listener list.
    callback?.let {
      callback = null
      com.google.common.util.concurrent.c_2.j().b().consentListeners.remove(it)
    }
  }

  fun render() {
    if (context == null) {
      Logger3.warn("context and parent view must not be null!")
      return
    }

    // Earlier requests are cleared before the children are rebuilt from layoutResource.
    disposables.clear()
    removeAllViews()

    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(layoutResource, this, false)
    NativeAdViewBindings(
      view as ViewGroup,
      view.findViewById<ViewGroup>(R.id.ad_choices_container),
      view.findViewById<ImageView>(R.id.native_ad_icon),
      view.findViewById<ViewGroup>(R.id.ad_media_container),
      view.findViewById<TextView>(R.id.native_ad_title),
      view.findViewById<View>(R.id.native_ad_install),
      view.findViewById<TextView>(R.id.native_ad_tv_body),
    )
      .apply {
        // A random promo item fills the placeholder; a missing headlineView throws
        // NullPointerException.
        val promoItem = PromoItem.items.random().apply {
          headlineView!!.setText(title)

          callToActionView?.apply {
            if (this is Button)
              setText("INSTALL")

            // A non-clickable call-to-action does not consume touches, so they reach the root's
            // click listener.
            isClickable = false

          }

          iconView?.let {
            it.setImageResource(0)
            Picasso.get()
              .load(imageUrl)
              .into(it)
          }

        }

        removeAllViews()
        addView(root)
        // Clicks on the placeholder go to ClickDispatcher with the chosen promo item and this
        // view.
        root.setOnClickListener(ClickDispatcher(4, promoItem, this@NativeAdView2))
      }


    requesting = true

    // Disabled ads are treated the same as having no native ad manager.
    val ad = if (AdManager.adsDisabled) null else AdManager.nativeAd

    if (ad == null) {
      val consentManager = com.google.common.util.concurrent.c_2.j().b()
      val listener = ConsentListener2(this, 5)
      // The previous listener is removed first, so this view keeps at most one registered
      // listener.
      unregisterListener()
      callback = listener
      consentManager.consentListeners.add(listener)
    } else
      loadAd(ad)

  }

  /** Drops the pending request and the consent listener, so no stale ad stays shown. */
  fun reset() {
    disposables.clear()
    unregisterListener()
  }

  /** Loads an ad of [nativeAdManager] into this view. */
  fun bind(nativeAdManager: NativeAdManager) = loadAd(nativeAdManager)

  override fun hashCode(): Int = instanceId.hashCode()

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Dropping the listener on detach stops the consent listener list from keeping this view
    // reachable.
    unregisterListener()
  }
}
