package app.playback

import app.ads3.RadioApplication
import app.media2.Radio
import app.util3.ExecutorHolder

/** The stored station with [id], or null without one. */
internal fun ExecutorHolder.getStationFromId(id: Long): Radio? = Radio.get(RadioApplication.instance.daoSession, id)
