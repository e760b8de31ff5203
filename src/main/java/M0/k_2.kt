package M0

/** Provisions DRM sessions: one provisioning request at a time, for every session waiting on it. */
interface k_2
