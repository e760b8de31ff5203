/*
 * Starts a service in the foreground with an explicit service type, and logs a warning instead of
 * throwing when the platform refuses the start.
 */
package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;

import androidx.work.Logger;

public abstract class ForegroundServiceCompat {
    public static void startForegroundCompat(Service service, int notificationId, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException | SecurityException e) {
            Logger.get().warning(Logger.tagWithPrefix("SystemFgService"), "Unable to start foreground service", e);
        }
    }
}
