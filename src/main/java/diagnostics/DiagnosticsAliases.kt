package diagnostics

/** The diagnostics SDK's logger, under the name its scheduling and telephony code uses. */
typealias Logger = app.diag.Logger2

/** The generation of a mobile network. */
typealias NetworkGeneration = app.diag.NetworkGeneration

/** A task of the diagnostics SDK that its scheduler runs. */
typealias ScheduledTask = app.diag.ScheduledTask

/** The settings of one video test. */
typealias VideoTestConfig = app.diag.VideoTestConfig

/** The diagnostics SDK's service locator, reached as its INSTANCE by the execution pipelines. */
typealias ServiceLocator = app.diag.SdkHolder
