package app.diag

/** Marks a listener of the network-diagnostics SDK's ping jobs. */
interface ProgressListener
