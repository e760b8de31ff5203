package guard

/** The owner that a [OnceGuard] guards. */
interface GuardOwner
