package app.ads3

/**
 * The consent listener that the startup and the Amazon setup register by mode: mode 0 re-runs the
 * ad manager's late start when the CMP answer changes, mode 1 follows Amazon's consent.
 */
typealias ConsentCallback = ConsentListener
