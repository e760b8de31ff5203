package app.rules

/** Hears that the audio is about to become noisy (headphones unplugged), to pause playback. */
interface ReceiverListener {
    fun onAudioBecomingNoisy()
}
