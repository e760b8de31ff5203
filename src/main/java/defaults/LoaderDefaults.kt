package defaults

/** The app's configuration, which the radio repository is built with (see WorldPlayablesLambda). */
typealias LoaderDefaults = app.config.Config
