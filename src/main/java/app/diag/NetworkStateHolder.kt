package app.diag

import videosource.HeadlessVideoPlayer

/** A video source that a headless player plays; both drop their links when playback fails. */
interface NetworkStateHolder {
    var headlessPlayer: HeadlessVideoPlayer?
}
