package H0

/** The listener that the playlist of [holder]'s secondary forwards events to. */
internal fun listenerOf(holder: app.json.MultiTaskHolder): X0.C_2 = (holder.secondary as b0_2).i
