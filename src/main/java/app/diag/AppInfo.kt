package app.diag

/** What the SDK knows of the host app; handed to the results it makes. */
interface AppInfo
