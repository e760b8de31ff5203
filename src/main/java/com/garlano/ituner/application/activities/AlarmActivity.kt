/*
 * Shows a full-screen alarm over the lock screen with the title, subtitle and artwork of the
 * current item, plus three action buttons. onCreate checks every required view and wraps them in a
 * CastMediaPlayer. It then wires the buttons and builds an AlarmExecutionPipeline whose executor
 * and subscriber are one PlayerCallback. onStart redraws the content and connects the pipeline,
 * and onStop disconnects it, so the connection lives only while the activity is visible.
 */
package com.garlano.ituner.application.activities

import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.alarm.AlarmClickListener
import app.cast.CastMediaPlayer
import app.favorites2.PlayerCallback
import android.support.v4.media.session.MediaControllerCompat
import app.view.support.AppUtils
import app.transformations.BlurTransformation
import alarm.pipeline.AlarmExecutionPipeline
import com.garlano.ituner.R
import com.garlano.ituner.ui.view.RoundedCornersRelative
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference

class AlarmActivity : AppCompatActivity() {
    private lateinit var binding: CastMediaPlayer
    /**
     * This is assigned only at the end of a successful onCreate, and onStart and onStop both rely
     * on that.
     */
    lateinit var mediaBrowserConnection: AlarmExecutionPipeline

    /**
     * Used when there is no controller or no playable metadata. The title is the empty_alarm_title
     * format filled with the empty_name string.
     */
    private fun showPlaceholder() {
        binding.titleView.text = getString(R.string.empty_alarm_title, getString(R.string.empty_name))
        binding.subtitleView.text = ""
        binding.artworkView.setImageResource(R.drawable.player_placeholder)
    }

    /**
     * configStore is cast to a nullable MediaControllerCompat. Null leads to the placeholder,
     * while a non-null value of another type would throw ClassCastException.
     */
    fun refreshContent() {
        (mediaBrowserConnection.configStore as MediaControllerCompat?)?.let { complexAlarmData ->
            val metadata = AppUtils.toPlayableMetadata(complexAlarmData.metadata)
            if (metadata != null) {
                // A non-empty label from the nested metadata wins over the plain subtitle. With
                // label "" and subtitle "News", the view shows "News".
                val subtitle = metadata.metadata?.label.orEmpty().ifEmpty { metadata.subtitle }
                // The nested url comes first, then artworkUrl, and each is treated as absent when
                // empty. With both empty the result is null, and the placeholder image is used.
                val metadataArtworkUrl = metadata.metadata?.url.orEmpty().ifEmpty { null } ?: metadata.artworkUrl.orEmpty().ifEmpty { null }
                if (!metadataArtworkUrl.isNullOrEmpty()) {
                    val picasso = Picasso.get()
                    picasso
                        .load(metadataArtworkUrl)
                        .into(binding.artworkView)
                    // The same URL is loaded a second time for the blurred background, sized to
                    // backgroundView's width and height at the moment of this call.
                    picasso
                        .load(metadataArtworkUrl)
                        .transform(BlurTransformation(binding.backgroundView.width, binding.backgroundView.height))
                        .into(binding.backgroundView)
                } else {
                    // Only the artwork is reset here. The background keeps whatever it last
                    // showed, and the title and subtitle are still updated below.
                    binding.artworkView.setImageResource(R.drawable.player_placeholder)
                }
                binding.titleView.text = metadata.title.orEmpty()
                binding.subtitleView.text = subtitle.orEmpty()
            } else {
                showPlaceholder()
            }
        } ?: showPlaceholder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the window's decor view before super.onCreate; runCatching drops any exception
        // from that read.
        runCatching {
            window.decorView
        }
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_alarm, null, false)
        // View lookup as done by the generated binding; the last checked id is reported when a view is missing
        var missingId = R.id.btn_alarm_first
        val firstButton = view.findViewById<android.view.View>(R.id.btn_alarm_first) as Button?
        if (firstButton != null) {
            missingId = R.id.btn_alarm_second
            val secondButton = view.findViewById<android.view.View>(R.id.btn_alarm_second) as Button?
            if (secondButton != null) {
                missingId = R.id.btn_alarm_third
                val thirdButton = view.findViewById<android.view.View>(R.id.btn_alarm_third) as Button?
                if (thirdButton != null) {
                    missingId = R.id.icon
                    val artworkView = view.findViewById<android.view.View>(R.id.icon) as ImageView?
                    if (artworkView != null) {
                        missingId = R.id.image_frame
                        // image_frame is only checked for presence and is not passed into the
                        // binding.
                        if (view.findViewById<android.view.View>(R.id.image_frame) as RoundedCornersRelative? != null) {
                            missingId = R.id.image_blurred
                            val backgroundView = view.findViewById<android.view.View>(R.id.image_blurred) as ImageView?
                            if (backgroundView != null) {
                                missingId = R.id.tv_subtitle_text
                                val subtitleView = view.findViewById<android.view.View>(R.id.tv_subtitle_text) as TextView?
                                if (subtitleView != null) {
                                    missingId = R.id.tv_title_text
                                    val titleView = view.findViewById<android.view.View>(R.id.tv_title_text) as TextView?
                                    if (titleView != null) {
                                        // The layout's root must be a FrameLayout, or this cast
                                        // throws.
                                        val root = view as FrameLayout
                                        binding = CastMediaPlayer(
                                            root,
                                            firstButton,
                                            secondButton,
                                            thirdButton,
                                            artworkView,
                                            backgroundView,
                                            subtitleView,
                                            titleView
                                        )
                                        setContentView(root)

                                        // Lets the alarm appear over the keyguard, turns the
                                        // screen on and keeps it on while this window is shown.
                                        window.let { window ->
                                            window.addFlags(
                                                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                                                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                                                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                            )
                                        }

                                        // Each listener gets this activity and an index: the first
                                        // button gets 0, the third gets 1 and the second gets 2.
                                        binding.firstButton.setOnClickListener(AlarmClickListener(this, 0))
                                        binding.thirdButton.setOnClickListener(AlarmClickListener(this, 1))
                                        binding.secondButton.setOnClickListener(AlarmClickListener(this, 2))
                                        val connection = AlarmExecutionPipeline(this)
                                        // The same callback serves as the pipeline's executor and
                                        // as a subscriber, and it holds the activity only through
                                        // a WeakReference.
                                        val callback = PlayerCallback(WeakReference(this), 5)
                                        connection.executor = callback
                                        connection.addSubscriber(callback)
                                        mediaBrowserConnection = connection
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with missingId naming that view's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // The content is drawn from whatever configStore holds before connect2 is called.
        refreshContent()
        mediaBrowserConnection.connect2()
    }

    override fun onStop() {
        super.onStop()
        mediaBrowserConnection.disconnect2()
    }
}
