package pf

/** The app's log, [logging.Logger3]. */
typealias Logger3 = logging.Logger3
