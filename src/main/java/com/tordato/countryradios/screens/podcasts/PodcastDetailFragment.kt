/*
 * Shows one podcast: a toolbar with a favourite toggle, a description, a background image and a
 * grid of episodes. onCreateView binds the required child views into binding. onViewCreated then
 * reads the podcast from the arguments, fills the toolbar and header, builds the episode grid,
 * observes the view model's list and creates the media connection. onStart opens that connection,
 * registers a broadcast receiver and adds a billing listener; onStop undoes all three with the
 * same instances. Because onViewCreated runs before onStart, the lateinit connection is always
 * assigned by the time it is used.
 */
package com.tordato.countryradios.screens.podcasts

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.ads3.PurchaseListener
import app.ads3.RadioApplication
import app.billing.upgrade.AppUnlockBilling
import app.broadcast.BroadcastHelper
import app.ui.callbacks.ScreenCallback
import com.garlano.ituner.ui.view.RoundedCornersRelative
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.R
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.criteo.publisher.p_2
import com.facebook.appevents.n_2
import com.facebook.internal.d_2
import com.google.common.util.concurrent.c_2
import com.squareup.picasso.Picasso
import databinding.CrFragmentPodcastDetailBinding
import app.list.FragmentAccessor
import app.favorites2.PlayerCallback
import app.media.playable.MediaId
import alarm.pipeline.AlarmExecutionPipeline
import menuactions.MenuClickListener
import app.callbacks.FunctionObserver
import app.callbacks.ViewModelStoreProducer
import app.hometabs.MediaConnectionListener
import podcasts.BackClickListener
import podcasts.PodcastDetailCallback
import podcasts.PodcastDetailFragmentArgs
import podcasts.PodcastDetailSpanSizeLookup
import podcasts.PodcastDetailViewModel
import podcasts.PodcastEpisodesAdapter
import podcasts.Providers
import app.favorites.store.UserSelectionHelper
import androidx.core.view.children
import suppliers.OwnerSupplier
import app.analytics.events.createLazy
import app.analytics.events.createSynchronizedLazy
import java.io.Serializable
import java.lang.ref.WeakReference
import androidx.lifecycle.ViewModelProvider

class PodcastDetailFragment : Fragment() {

    /**
     * Stays null when the fragment has no arguments; in that case the description is cleared and
     * the image overlay is hidden.
     */
    private var podcast: Podcast? = null
    var favoriteMenuItem: MenuItem? = null
    var adapter: PodcastEpisodesAdapter? = null
    /**
     * Assigned in onViewCreated; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaBrowserConnection: AlarmExecutionPipeline
    var active = false

    /** Whether the marked episode is playing; the same as [active]. */
    var isPlaying: Boolean
        get() = active
        set(value) { active = value }
    var currentMediaId: MediaId? = null
    private val detailService = createSynchronizedLazy(Providers.detailService)
    private val deferredState = createSynchronizedLazy(PodcastDetailCallback(this, 0))
    /**
     * LazyThreadSafetyMode.NONE means the owner is initialised without synchronisation, so the view
     * model must be first touched from a single thread.
     */
    private val viewModel by run {
        val owner = createLazy(
            LazyThreadSafetyMode.NONE,
            OwnerSupplier(FragmentAccessor(this, 9), 11)
        )
        ViewModelLazy(
            PodcastDetailViewModel::class,
            ViewModelStoreProducer(owner, 24),
            PodcastDetailCallback(this, 3) as () -> ViewModelProvider.Factory,
            ViewModelStoreProducer(owner, 25)
        )
    }

    /**
     * Assigned only in onCreateView, and only once every required child view has been found.
     */
    var binding: CrFragmentPodcastDetailBinding by n_2.t(this)
    private val helper = createSynchronizedLazy(Providers.detailBilling)
    private val favoritesListener = PurchaseListener(this, 6)
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts reach it only while the
     * fragment is started.
     */
    private val receiver = d_2(this, 19)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_podcast_detail, container, false)
        // Binds the required child views, failing on the first one that is missing
        var missingId = R.id.image_overlay
        val overlay = view.findViewById<View>(R.id.image_overlay) as LinearLayout?
        if (overlay != null) {
            missingId = R.id.image_background
            val backgroundImage = view.findViewById<View>(R.id.image_background) as ImageView?
            if (backgroundImage != null) {
                missingId = R.id.progress
                val progressBar = view.findViewById<View>(R.id.progress) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.rounded_frame
                    if ((view.findViewById<View>(R.id.rounded_frame) as RoundedCornersRelative?) != null) {
                        missingId = R.id.rv_episodes
                        val recycler = view.findViewById<View>(R.id.rv_episodes) as RecyclerView?
                        if (recycler != null) {
                            missingId = R.id.toolbar
                            val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                missingId = R.id.tv_podcast_title
                                val titleText = view.findViewById<View>(R.id.tv_podcast_title) as TextView?
                                if (titleText != null) {
                                    missingId = R.id.tv_podcast_description
                                    val description = view.findViewById<View>(R.id.tv_podcast_description) as TextView?
                                    if (description != null) {
                                        // The layout's root must be a RelativeLayout, or this cast
                                        // throws ClassCastException. The rounded frame is checked
                                        // above but is not passed into the binding.
                                        binding = CrFragmentPodcastDetailBinding(
                                            view as RelativeLayout, overlay, backgroundImage, progressBar,
                                            recycler, toolbar, titleText, description
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID of the lookup that returned null. For example, if the
        // recycler is absent it is R.id.rv_episodes, so the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Paired with cleanup in onStop, so the connection is open only while the fragment is
        // started.
        mediaBrowserConnection.initialize()
        BroadcastHelper.registerActions(
            requireContext(),
            receiver,
            *arrayOf("com.garlano.mytuner.events.USER_SELECTED_UPDATE")
        )
        (helper.value as AppUnlockBilling).addListener(favoritesListener)
    }

    override fun onStop() {
        super.onStop()
        mediaBrowserConnection.cleanup()
        BroadcastHelper.unregister(requireContext(), receiver)
        (helper.value as AppUnlockBilling).removeListener(favoritesListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If arguments are null the whole block is skipped and podcast keeps its null value.
        arguments?.let {
            // Sets the Bundle's class loader so that it can unparcel the Podcast class.
            it.classLoader = PodcastDetailFragmentArgs::class.java.classLoader
            if (!it.containsKey("argPodcast")) {
                throw IllegalArgumentException("Required argument \"argPodcast\" is missing and does not have an android:defaultValue")
            }
            // Rejects a Podcast type that is neither Parcelable nor Serializable, because the
            // Bundle could not have carried it.
            if (!Parcelable::class.java.isAssignableFrom(Podcast::class.java)
                && !Serializable::class.java.isAssignableFrom(Podcast::class.java)
            ) {
                throw UnsupportedOperationException(
                    Podcast::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null fails here, not later when the podcast is used.
            val argPodcast = it.get("argPodcast") as Podcast?
                ?: throw IllegalArgumentException("Argument \"argPodcast\" is marked as non-null but was passed a null value.")
            podcast = PodcastDetailFragmentArgs(argPodcast).argPodcast
        }

        binding.toolbar.run {
            inflateMenu(R.menu.menu_podcast_detail)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(BackClickListener())
            title = podcast?.title
            isVisible = true
        }
        // Must follow inflateMenu, because findItem searches only the menu that was just inflated.
        val itemMenu = binding.toolbar.menu.findItem(R.id.menu_favorites)
        n_2.m(this, PodcastDetailCallback(this, 2))
        itemMenu.setOnMenuItemClickListener(MenuClickListener(this, 2))
        favoriteMenuItem = itemMenu
        val application = RadioApplication.instance
        // Picks ic_fav_yes when UserSelectionHelper reports the podcast as a favourite, and
        // ic_fav_no otherwise; a null podcast is passed through as it is.
        val icon = if (UserSelectionHelper.isFavorite(c_2.j().g(), podcast)) R.drawable.ic_fav_yes
        else R.drawable.ic_fav_no
        favoriteMenuItem?.setIcon(icon)

        // Lets the toolbar title scroll when it does not fit
        val toolbar = binding.toolbar
        // Toolbar exposes no direct title view, so the first TextView child is taken. If there is
        // none, for example because no title was set, the styling is skipped.
        val titleView = toolbar.children.firstOrNull { it is TextView } as TextView?
        titleView?.run {
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSelected = true
            // A limit of -1 makes the marquee repeat without end.
            marqueeRepeatLimit = -1
        }

        podcast?.let {
            binding.run {
                podcastDetailDescription.text = it.description
                // Picasso's fit() waits until the target has been measured, and centerCrop() needs
                // fit() or a resize to have a target size.
                Picasso.get().load(it.imageURL).fit().centerCrop().into(podcastBackgroundImage)
            }
        } ?: binding.run {
            podcastDetailDescription.text = ""
            podcastBackgroundImageOverlay.isGone = true
        }

        requireContext()
        // The column count comes from a resource, so it can differ between configurations.
        val columns = resources.getInteger(R.integer.podcast_grid_columns)
        val gridLayoutManager = WrapContentGridLayoutManager(columns).apply {
            // The lookup decides how many of these columns each episode item takes.
            spanSizeLookup = PodcastDetailSpanSizeLookup(this@PodcastDetailFragment)
        }
        val pAdapter =
            PodcastEpisodesAdapter(requireContext()).also { adapter ->
                n_2.m(this, PodcastDetailCallback(this, 1))
                // The click listener is set before the adapter is attached to the recycler.
                adapter.onItemClickListener = p_2(this)
            }
        this.adapter = pAdapter
        binding.podcastsRecycler.run {
            layoutManager = gridLayoutManager
            // The label is needed because inside run a bare adapter would mean the RecyclerView's
            // own property, not this fragment's field.
            adapter = this@PodcastDetailFragment.adapter
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.list.observe(viewLifecycleOwner, FunctionObserver(14, ScreenCallback(this, 18)))
        // A new connection is built for each view and replaces the field before onStart
        // initialises it.
        val connection = AlarmExecutionPipeline(requireContext())
        mediaBrowserConnection = connection
        // The fragment is held through a WeakReference, so the connection's callbacks do not keep
        // a finished fragment alive.
        connection.connectionListener = MediaConnectionListener(1, WeakReference(this))
        mediaBrowserConnection.setMediaCallback(PlayerCallback(WeakReference(this), 6))
        binding
        binding
        binding
    }
}
