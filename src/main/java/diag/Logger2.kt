package diag

/** The diagnostics SDK's log, [app.diag.Logger2]. */
typealias Logger2 = app.diag.Logger2
