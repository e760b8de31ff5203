package regional

import android.app.Application
import streams.RegionalStreams

/** The regional streams of the Peruvian app. */
class PeruStreams(val application: Application) : RegionalStreams
