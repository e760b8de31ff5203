package handlers

import android.os.Handler

/** Posts work to [handler]'s thread. */
class HandlerDispatcher(val handler: Handler)
