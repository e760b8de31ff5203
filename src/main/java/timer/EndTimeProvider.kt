package timer

import android.content.Context

/**
 * The end-time provider of the media service's presenter; [kind] is the value its caller gives.
 *
 * Only passed through: no caller reads a member of it.
 */
class EndTimeProvider(val context: Context, val kind: Int)
