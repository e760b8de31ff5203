package events

/** Where the screens register their purchase listeners: the app-unlock billing. */
typealias ListenerRegistry = app.billing.upgrade.AppUnlockBilling
