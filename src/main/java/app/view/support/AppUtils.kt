@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.view.support

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.media3.common.Metadata

import com.google.firebase.components.Component
import com.google.firebase.platforminfo.LibraryVersionComponent
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.core.graphics.drawable.DrawableCompat
import versions.IgniteVersionInfo
import app.location2.LocationHelper
import app.logging.ClassLogger
import app.logging.LogHandlers
import app.logging.handler.NamedHandler
import metadata.StreamMetadata as ArtworkInfo
import androidx.media3.extractor.metadata.MetadataInputBuffer
import app.media.playable.MediaId
import app.media.playable.MediaIdResolver
import app.media.playable.MediaServiceDisplayPlayable
import app.media.playable.MediaServicePlayable
import androidx.media3.common.util.Assertions
import app.media2.Playable
import app.media2.UserLocation
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import app.storage.StorageAdapter
import androidx.webkit.internal.ConditionallySupportedFeature
import androidx.webkit.internal.WebViewFeatureInternal

import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.t_2
import com.criteo.publisher.w_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout

import java.io.IOException
import java.io.StringReader
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.HashSet

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

abstract class AppUtils {

    companion object {
        /** The application, once it was created. */
        @JvmStatic
        fun getApplication(): com.tordato.countryradios.CountryRadiosApplication =
            com.tordato.countryradios.CountryRadiosApplication.instance

        /**
         * Parses the Ignite version information from the given JSON data.
         *
         * @param data The JSONObject containing the Ignite version information.
         * @return An IgniteVersionInfo object containing the parsed information.
         */
        @JvmStatic
        fun parseIgniteVersion(data: JSONObject): IgniteVersionInfo {
            // Both results keep their defaults unless the matching fields are present, so input
            // without "data" gives an empty version and false.
            var version = ""
            var hasGetProperty = false

            try {
                if (data.has("data")) {
                    val dataObject = data.optJSONObject("data")
                    if (dataObject != null) {
                        version = dataObject.optString("igniteVersion", "")

                        if (dataObject.has("features")) {
                            val featuresArray = dataObject.optJSONArray("features")
                            if (featuresArray != null) {
                                // The scan runs from the last entry to the first and stops at the
                                // first GET_PROPERTY type; only its presence matters, so order
                                // does not change the result.
                                for (i in featuresArray.length() - 1 downTo 0) {
                                    val feature = featuresArray.optJSONObject(i)
                                    if (feature.has("type")) {
                                        val type = feature.optString("type", "")
                                        // The match ignores case, so "get_property" also counts.
                                        if ("GET_PROPERTY".equals(type, ignoreCase = true)) {
                                            hasGetProperty = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, including an entry in "features" that is not an object, is logged
                // and ends parsing; whatever was read before it is still returned.
                StorageAdapter.logWarning("IgniteVersionParser: exception on parse: %s", e.message)
            }

            // The third value is always 0 here.
            return IgniteVersionInfo(hasGetProperty, version, 0)
        }

        /**
         * Applies a tint and tint mode to the end icon of a TextInputLayout.
         *
         * @param textInputLayout The TextInputLayout containing the icon.
         * @param editTextIcon The CheckableImageButton representing the end icon.
         * @param iconTint The ColorStateList to use for tinting the icon.
         * @param iconTintMode The PorterDuff.Mode to use for tinting the icon.
         */
        @JvmStatic
        fun applyEndIconTintMode(
            textInputLayout: TextInputLayout,
            editTextIcon: CheckableImageButton,
            iconTint: ColorStateList?,
            iconTintMode: PorterDuff.Mode?
        ) {
            var iconDrawable = editTextIcon.drawable
            if (iconDrawable != null) {
                // The drawable is mutated before tinting so the tint does not reach other
                // drawables that share its constant state.
                iconDrawable = iconDrawable.mutate()

                if (iconTint != null && iconTint.isStateful) {
                    val textInputLayoutStates = textInputLayout.drawableState
                    val checkableImageButtonStates = editTextIcon.drawableState

                    // The combined state array holds the layout states first, then the button
                    // states. For example, 3 layout states and 2 button states give 5 entries,
                    // with the button states at indexes 3 and 4.
                    val tintedIconStates = textInputLayoutStates.copyOf(
                        textInputLayoutStates.size + checkableImageButtonStates.size
                    )
                    System.arraycopy(
                        checkableImageButtonStates,
                        0,
                        tintedIconStates,
                        textInputLayoutStates.size,
                        checkableImageButtonStates.size
                    )
                    // A stateful tint is resolved to one fixed color for the current states,
                    // falling back to the default color when no state matches. It must be applied
                    // again when those states change.
                    val tintedColor = iconTint.getColorForState(
                        tintedIconStates,
                        iconTint.defaultColor
                    )
                    DrawableCompat.setTintList(iconDrawable, ColorStateList.valueOf(tintedColor))
                } else {
                    // A null or non-stateful tint is passed on unchanged.
                    DrawableCompat.setTintList(iconDrawable, iconTint)
                }

                // A null mode leaves the drawable's current tint mode as it is.
                iconTintMode?.let { mode -> DrawableCompat.setTintMode(iconDrawable, mode) }
            }

            // The drawable is set again only when mutate() returned a different instance, so the
            // button shows the tinted copy.
            if (editTextIcon.drawable !== iconDrawable) {
                editTextIcon.setImageDrawable(iconDrawable)
            }
        }

        /**
         * Wraps the given deferred value into a future.
         *
         * @param deferredRequest The deferred value to be wrapped.
         * @return A future completing with the deferred value.
         */
        @JvmStatic
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        fun <T> deferredToListenableFuture(deferredRequest: Deferred<T>): ListenableFuture<T> =
            CallbackToFutureAdapter.getFuture { completer ->
                deferredRequest.invokeOnCompletion { cause ->
                    when (cause) {
                        null -> completer.set(deferredRequest.getCompleted())
                        is CancellationException -> completer.setCancelled()
                        else -> completer.setException(cause)
                    }
                }
                "Deferred.asListenableFuture"
            }

        /**
         * Builds a class descriptor with the given serial name and configures its elements in the
         * [builder].
         */
        @JvmStatic
        fun buildClassSerialDescriptor(
            serialName: String,
            vararg typeParameters: SerialDescriptor,
            builder: (ClassSerialDescriptorBuilder) -> Unit
        ): SerialDescriptor {
            // Blank names such as "" or "  " throw IllegalArgumentException before the builder
            // runs.
            return kotlinx.serialization.descriptors.buildClassSerialDescriptor(serialName, *typeParameters) { builder(this) }
        }

        /**
         * Builds a descriptor of the given kind and configures its elements in the
         * [builder].
         */
        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun buildSerialDescriptor(
            serialName: String,
            kind: SerialKind,
            vararg typeParameters: SerialDescriptor,
            builder: (ClassSerialDescriptorBuilder) -> Unit
        ): SerialDescriptor {
            // Class descriptors are rejected, so the class kind is only built by
            // buildClassSerialDescriptor.
            return kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
        }

        /**
         * Closes the given source, ignoring any IOException.
         *
         * @param closeable The source to be closed. This can be null.
         */
        @JvmStatic
        fun closeQuietly(closeable: java.io.Closeable?) {
            // A null source is a no-op. Only IOException is swallowed; other exceptions still
            // propagate.
            try {
                closeable?.close()
            } catch (e: IOException) {
                // Ignore any IOException
            }
        }

        /**
         * Converts an integer to its corresponding [ImageView.ScaleType].
         *
         * This function takes an integer as input and returns the corresponding
         * [ImageView.ScaleType] enum value. The mapping is as follows:
         * - 0: [ImageView.ScaleType.FIT_XY]
         * - 1: [ImageView.ScaleType.FIT_START]
         * - 2: [ImageView.ScaleType.FIT_CENTER]
         * - 3: [ImageView.ScaleType.FIT_END]
         * - 5: [ImageView.ScaleType.CENTER_CROP]
         * - 6: [ImageView.ScaleType.CENTER_INSIDE]
         * - Any other integer: [ImageView.ScaleType.CENTER]
         *
         * @param scaleTypeId The integer representation of the ScaleType.
         * @return The corresponding [ImageView.ScaleType] enum value.
         */
        @JvmStatic
        fun toScaleType(scaleTypeId: Int): ImageView.ScaleType {
            // There is no case for 4, so 4, negative values and anything above 6 all map to
            // CENTER.
            return when (scaleTypeId) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        /**
         * Builds a component providing a fixed [LoggerComponent] made from the given values.
         *
         * @param name The name to base the component on.
         * @param arg The second value of the component.
         * @return The built component.
         */
        @JvmStatic
        fun buildComponent(name: String, arg: String): Component<*> {
            // The component hands out one library version instance every time it is requested.
            return LibraryVersionComponent.create(name, arg)
        }

        /**
         * Creates a coroutine from the given [block], [receiver] and [completion]
         * without intercepting it.
         */
        @JvmStatic
        fun createCoroutineUnintercepted(
            receiver: Any?,
            block: Function2<Any?, Continuation<Any?>, Any?>,
            completion: Continuation<Any?>
        ): Continuation<*> {
            // The block is a suspend lambda compiled as a two-argument function.
            @Suppress("UNCHECKED_CAST")
            return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
        }

        /**
         * Builds a component that depends on the application context.
         *
         * @param componentName The name of the component.
         * @param extractor The extractor used by the component.
         * @return The built component.
         */
        @JvmStatic
        fun buildContextComponent(
            componentName: String, extractor: LibraryVersionComponent.VersionExtractor<Context>
        ): Component<*> {
            // The version is extracted once the declared Context dependency is available.
            return LibraryVersionComponent.fromContext(componentName, extractor)
        }

        /**
         * A null item, or one without a media id, passes null to the resolver.
         */
        @JvmStatic
        fun toPlayableMediaId(mediaItem: MediaMetadataCompat?): MediaId? {
            val mediaId = mediaItem?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            return MediaIdResolver.resolve(mediaId)
        }

        /**
         * Converts media metadata to a playable.
         *
         * @param mediaItem The metadata to be converted.
         * @return The converted playable, or null if the metadata has no media id.
         */
        @JvmStatic
        internal fun toPlayableMetadata(mediaItem: MediaMetadataCompat?): MediaServicePlayable? {
            if (mediaItem == null) return null

            // Metadata without a resolvable media id yields null rather than a playable.
            val mediaId = toPlayableMediaId(mediaItem) ?: return null
            val playableTitle = mediaItem.getString("tordato.media.metadata.PLAYABLE_TITLE")
            val playableSubTitle = mediaItem.getString("tordato.media.metadata.PLAYABLE_SUBTITLE")
            val playableIconUri = mediaItem.getString("tordato.media.metadata.PLAYABLE_ICON_URI")
            // The flag is stored as a long, so any nonzero value means seekable and a missing key
            // means not seekable.
            val playableIsSeekable = mediaItem.bundle.getLong("tordato.media.metadata.PLAYABLE_IS_SEEKABLE", 0L) != 0L
            // A missing duration becomes 0.
            val playableDuration = mediaItem.bundle.getLong("android.media.metadata.DURATION", 0L)
            val title_ = mediaItem.getString("android.media.metadata.TITLE")
            val artist_ = mediaItem.getString("android.media.metadata.ARTIST")
            val artUri_ = mediaItem.getString("android.media.metadata.ART_URI")

            // Artwork is built only when title, artist and art URI are all present; missing any
            // one of them gives no artwork.
            val artworkInfo =
                if (title_ == null || artist_ == null || artUri_ == null) {
                    null
                } else {
                    ArtworkInfo(artist_, title_, artUri_, null)
                }

            // Title, subtitle and icon URI are required here; if any is missing, this throws
            // NullPointerException.
            return MediaServicePlayable(
                mediaId = mediaId,
                title = playableTitle!!,
                subtitle = playableSubTitle!!,
                artworkUrl = playableIconUri!!,
                isSeekable = playableIsSeekable,
                durationMs = playableDuration,
                metadata = artworkInfo
            )
        }

        /** The playable that [mediaItem] describes, as the full player reads it ([toPlayableMetadata]). */
        @JvmStatic
        internal fun getMetadata(mediaItem: MediaMetadataCompat?): MediaServicePlayable? = toPlayableMetadata(mediaItem)

        @JvmStatic
        fun ensureCoroutineSuspended() {
            val suspended = COROUTINE_SUSPENDED
        }

        /**
         * Retrieves the Java Class instance that represents the given KClass.
         *
         * @param c The KClass for which to retrieve the Java Class.
         * @return The Java Class instance that represents the given KClass.
         */
        @JvmStatic
        fun getJavaClass(c: KClass<*>): Class<*> {
            // A KClass that is not class-based fails this cast with ClassCastException.
            val kClass = (c as ClassBasedDeclarationContainer).jClass
            return kClass as Class<*>
        }

        /**
         * Retrieves the wrapper class for a given Kotlin class.
         *
         * @param c The Kotlin class for which to retrieve the wrapper class.
         * @return The wrapper class corresponding to the given Kotlin class.
         *         If the given class is a primitive type,
         *         returns the wrapper class corresponding to that primitive type.
         *         Otherwise, returns the given class.
         */
        @JvmStatic
        fun getWrapperClass(c: KClass<*>): Class<*> {
            val kClass = (c as ClassBasedDeclarationContainer).jClass
            // Non-primitive classes are returned unchanged.
            if (!kClass.isPrimitive) {
                return kClass
            }
            // Primitives map to their boxed type. For example, int gives java.lang.Integer and
            // void gives java.lang.Void.
            return when (kClass.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.javaObjectType
                else -> kClass
            }
        }

        @JvmStatic
        fun intercept(continuation: Continuation<Any?>): Continuation<Any?> {
            // Only continuations of suspend functions can be intercepted; any other continuation is
            // returned as it is.
            return continuation.intercepted()
        }

        /**
         * Checks if a specific feature is enabled.
         *
         * @param featureNodeName The name of the feature to check.
         * @return `true` if the feature is enabled, `false` otherwise.
         * @throws RuntimeException If the feature is unknown.
         */
        @JvmStatic
        fun isFeatureEnabled(featureNodeName: String): Boolean {
            // Reading a feature constant makes sure the feature table is set up before the lookup.
            val firstFeature = WebViewFeatureInternal.VISUAL_STATE_CALLBACK
            // Features are matched by exact, case-sensitive name against every known feature.
            val allFeatures: Set<ConditionallySupportedFeature> = Collections.unmodifiableSet(WebViewFeatureInternal.values().toSet<ConditionallySupportedFeature>())
            val featureByName: MutableSet<ConditionallySupportedFeature> = HashSet()
            for (f in allFeatures) {
                if ((f as WebViewFeatureInternal).name == featureNodeName) {
                    featureByName.add(f)
                }
            }
            // An unknown name throws instead of returning false, so callers must only pass known
            // feature names.
            if (featureByName.isEmpty()) {
                throw RuntimeException("Unknown feature $featureNodeName")
            }
            for (f in featureByName) {
                // The feature counts as enabled if any feature with that name is supported by
                // either the framework or the WebView.
                if ((f as WebViewFeatureInternal).isSupportedByFramework() || f.isSupportedByWebView()) {
                    return true
                }
            }
            return false
        }

        /**
         * Applies font weight adjustment to the provided typeface based on the configuration.
         *
         * @param configuration The configuration containing the font weight adjustment.
         * @param typeface The typeface to be adjusted.
         * @return The adjusted typeface, or null if the configuration's font weight adjustment is invalid.
         */
        @JvmStatic
        fun applyFontWeightAdjustment(configuration: Configuration, typeface: Typeface?): Typeface? {
            // fontWeightAdjustment exists only from API 31. Int.MAX_VALUE marks it as undefined
            // and 0 means no change, so both cases return null and leave the typeface alone.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                configuration.fontWeightAdjustment == Int.MAX_VALUE ||
                configuration.fontWeightAdjustment == 0 ||
                typeface == null
            ) {
                null
            } else {
                val typefaceWeight = typeface.weight
                val newWeight = typefaceWeight + configuration.fontWeightAdjustment
                // Typeface weights must stay within 1 to 1000. For example, 400 + 300 gives 700,
                // while 900 + 300 gives 1200, which is clamped to 1000.
                val adjustedWeight = newWeight.coerceIn(1, 1000)
                val isItalic = typeface.isItalic
                Typeface.create(typeface, adjustedWeight, isItalic)
            }
        }

        /**
         * Parses the given HTML as a body fragment and returns the document holding it.
         *
         * @param html The HTML string to be parsed.
         * @return A document whose body contains the parsed nodes.
         */
        @JvmStatic
        fun parseHtml(html: String): Document {
            return Jsoup.parseBodyFragment(html)
        }

        /**
         * Applies a tinting color to the end icon of a TextInputLayout.
         *
         * @param textInputLayout The TextInputLayout containing the end icon.
         * @param editTextIcon The CheckableImageButton representing the end icon.
         * @param tintColor The color to be used for tinting.
         */
        @JvmStatic
        fun applyEndIconTint(
            textInputLayout: TextInputLayout,
            editTextIcon: CheckableImageButton,
            tintColor: ColorStateList?
        ) {
            val icon = editTextIcon.drawable
            // Only a stateful tint on an existing icon is applied; otherwise the icon is left
            // untouched.
            if (editTextIcon.drawable != null && tintColor != null && tintColor.isStateful) {
                val stateSet1 = textInputLayout.drawableState
                val stateSet2 = editTextIcon.drawableState
                val l = stateSet1.copyOf(stateSet1.size + stateSet2.size)
                System.arraycopy(stateSet2, 0, l, stateSet1.size, stateSet2.size)
                val colorValue = tintColor.getColorForState(l, tintColor.defaultColor)
                // The drawable is mutated so the tint does not reach drawables that share its
                // state.
                val tintedIcon = icon!!.mutate()
                DrawableCompat.setTintList(tintedIcon, ColorStateList.valueOf(colorValue))
                editTextIcon.setImageDrawable(tintedIcon)
            }
        }

        /**
         * Updates the clickability of a [CheckableImageButton] based on the provided [View.OnLongClickListener].
         *
         * @param button The CheckableImageButton to update.
         * @param longClickListener The OnLongClickListener to determine clickability.
         */
        @JvmStatic
        fun updateClickability(
            button: CheckableImageButton,
            longClickListener: View.OnLongClickListener?
        ) {
            // The button is focusable if it has either listener, but clickable and pressable only
            // with a click listener. For example, a long-click listener alone gives focusable and
            // long-clickable but not clickable.
            val hasClickListener = button.hasOnClickListeners()
            val isLongClickable = longClickListener != null
            val isClickable = hasClickListener || isLongClickable
            button.isFocusable = isClickable
            button.isClickable = hasClickListener
            button.isPressable = hasClickListener
            button.isLongClickable = isLongClickable
            // Accessibility importance follows the same rule as focusability.
            button.importantForAccessibility =
                if (isClickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        /**
         * Logs the assertion failure to be tracked/monitored (so logged both locally and remotely)
         */
        @JvmStatic
        fun logAssertFailure(throwable: Throwable) {
            val dependencyProvider = w_2.b()
            val services = dependencyProvider.a
            // The handler list is created once and then reused from the shared service map.
            var handlers = services[LogHandlers::class.java]
            if (handlers == null) {
                val consoleHandler = t_2(dependencyProvider, 0)
                val consoleEntry = NamedHandler("ConsoleHandler", consoleHandler)
                val remoteHandler = t_2(dependencyProvider, 1)
                val remoteEntry = NamedHandler("RemoteHandler", remoteHandler)
                handlers = LogHandlers(Arrays.asList(consoleEntry, remoteEntry))
                // putIfAbsent lets concurrent callers agree on one list: if another caller stored
                // first, that list is used and this one is dropped.
                val existing = services.putIfAbsent(LogHandlers::class.java, handlers)
                if (existing != null) {
                    handlers = existing
                }
            }
            val logger =
                ClassLogger(AppUtils::class.java, (handlers as LogHandlers).handlers)
            // Failures are logged at Log.ERROR under the "onAssertFailed" tag.
            val logMessage =
                LogMessage(
                    throwable, Log.ERROR,
                    "Assertion failed", "onAssertFailed"
                )
            logger.log(logMessage)
            w_2.b().g().javaClass
        }

        /**
         * Converts a [Playable] instance to a [MediaServiceDisplayPlayable].
         *
         * @param playable The Playable instance.
         * @param artworkInfo The ArtworkInfo instance.
         * @return The converted MediaServiceDisplayPlayable object.
         */
        @JvmStatic
        internal fun toMediaItem(
            playable: Playable,
            artworkInfo: ArtworkInfo?
        ): MediaServiceDisplayPlayable {
            // The artwork subtitle wins unless it is null or empty. Otherwise the playable's
            // subtitle is used with the best known location, or with null when there is none.
            val subTitle =
                artworkInfo?.subtitle()?.takeIf {
                    it.isNotEmpty()
                }
                    ?: playable.getSubTitle(
                        LocationHelper.getBestLocation()?.let {
                            UserLocation(
                                lan = it.latitude,
                                lon = it.longitude
                            )
                        })!!

            // The media id must resolve, or this throws NullPointerException.
            val mediaId = MediaIdResolver.resolve(playable.mediaID)!!
            val title = playable.title

            // The artwork URL is preferred; the playable's image URL is the fallback, and one of
            // them must be non-null.
            val imageURL =
                (artworkInfo?.artworkUrl ?: playable.imageURL)!!

            return MediaServiceDisplayPlayable(
                mediaId = mediaId,

                title = title,
                subtitle = subTitle,

                artworkUrl = imageURL,
            )
        }

        /**
         * Runs the given block with a continuation that is not intercepted.
         *
         * @param receiver the receiver object for the block
         * @param block the suspending block to be run
         * @param completion the completion continuation
         * @return the result of running the block, or COROUTINE_SUSPENDED if the block suspended
         */
        @JvmStatic
        fun runUninterceptedOrReturn(
            receiver: Any?,
            block: Function2<Any?, Continuation<Any?>, Any?>,
            completion: Continuation<Any?>
        ): Any? {
            // The block either returns its result directly or returns COROUTINE_SUSPENDED and
            // later resumes the completion.
            @Suppress("UNCHECKED_CAST")
            return (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion)
        }
    }

    /**
     * Checks that the input buffer is a fresh array-backed buffer and decodes its metadata.
     *
     * @return A [Metadata] object containing the decoded data.
     */
    fun parseMetadata(a: MetadataInputBuffer): Metadata? {
        // The buffer data must be present.
        val buffer = a.data!!
        // The decoder may index the backing array directly from 0, so the buffer must start at
        // position 0 and be array-backed with offset 0. Any other buffer fails this check.
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeMetadata(a, buffer)
    }

    /**
     * Subclasses decode the checked buffer and may return null.
     */
    abstract fun decodeMetadata(
        input: MetadataInputBuffer,
        buffer: ByteBuffer
    ): Metadata?
}
