package app.tasks

/** The application, under the name that the favourites editor reaches it by. */
typealias TaskBuilder = app.ads3.RadioApplication
