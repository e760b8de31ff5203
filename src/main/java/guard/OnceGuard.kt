package guard

import java.util.concurrent.atomic.AtomicBoolean

class OnceGuard(val owner: GuardOwner) {
    /**
     * Starts false; being atomic, it can be flipped to true once across threads.
     */
    val consumed = AtomicBoolean(false)
}
