/*
 * Defers one of two calls into a Runnable. It either promotes a SystemForegroundService to the
 * foreground with a notification, or forwards an activity-resize event to a tab callback. The kind
 * set by the constructor chooses the branch. The id, flags and payload fields are reused with a
 * different meaning in each branch.
 */
package app.foreground;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.work.impl.foreground.SystemForegroundService;

import tabs.TabCallback;
import tabs.TabCallbackBinder;

public final class ForegroundStartTask implements Runnable {
    public final Object target;
    public final Parcelable payload;
    public final int id;
    public final int flags;
    public final int kind;

    public ForegroundStartTask(SystemForegroundService host, int id, Notification notification, int flags) {
        this.kind = 0;
        this.target = host;
        this.id = id;
        this.payload = notification;
        this.flags = flags;
    }

    /**
     * For kind 1, id holds position and flags holds state, matching the first two arguments of
     * onActivityResized.
     */
    public ForegroundStartTask(TabCallbackBinder adapter, int position, int state, Bundle data) {
        this.kind = 1;
        this.target = adapter;
        this.id = position;
        this.flags = state;
        this.payload = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int sdkVersion = Build.VERSION.SDK_INT;
                int flags = this.flags;
                Notification notification = (Notification) this.payload;
                int id = this.id;
                SystemForegroundService service = (SystemForegroundService) this.target;
                // Newer platforms need the foreground service type passed along
                if (sdkVersion >= 31) {
                    ForegroundServiceCompat.startForegroundCompat(service, id, notification, flags);
                    break;
                }
                // On 29 and 30 the type goes through a separate helper without the compat refusal
                // handling; below 29 the two-argument form is used and flags is dropped.
                if (sdkVersion >= 29) {
                    ForegroundServiceApi29.startForeground(service, id, notification, flags);
                } else {
                    service.startForeground(id, notification);
                }
                break;
            default:
                TabCallback listener = ((TabCallbackBinder) this.target).callback;
                int code = this.flags;
                Bundle extras = (Bundle) this.payload;
                listener.onActivityResized(this.id, code, extras);
        }
    }
}
