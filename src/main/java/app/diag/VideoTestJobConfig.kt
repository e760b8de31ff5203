package app.diag

import android.content.Context
import app.bridge.VideoResourceGetterFactory
import network.NetworkStateRepository
import parser.PlayerConfigParser
import threading.AppThreadFactory

/**
 * What a video job builds its tests from: the context, the threads' factory, the player config
 * parser, the player callbacks, the network state, the resource getters' dependencies, and the
 * receiver of system events with its settings.
 */
class VideoTestJobConfig(
    @JvmField val context: Context,
    @JvmField val threadFactory: AppThreadFactory,
    @JvmField val playerConfigParser: PlayerConfigParser,
    @JvmField val playerCallbacks: PlayerCallbacks,
    @JvmField val networkStateRepository: NetworkStateRepository,
    @JvmField val videoResourceGetterFactory: VideoResourceGetterFactory,
    @JvmField val receiverFactory: SystemEventReceiver.Factory,
    @JvmField val receiverSettings: ReceiverType,
)
