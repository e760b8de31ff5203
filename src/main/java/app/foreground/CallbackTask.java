/*
 * Bundles one deferred UI or notification call into a Runnable, so it can be posted to a handler
 * or executor and run later on that thread. The kind code picks the call at run time. The three
 * shared fields carry the call's receiver, its payload and an int argument. That int means
 * something different per kind: a notification id, a bottom-sheet state, a typeface style, an
 * event code or a dispatch code. Callers must pair each kind with matching field types, since run
 * casts without checks and a mismatch throws ClassCastException.
 */
package app.foreground;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dispatch.IntentDispatcher;
import tabs.TabCallbackBinder;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int value;

    /**
     * Both four-argument constructors store the same fields; Java tells them apart by parameter
     * order and by the static type of the argument, Parcelable versus Object.
     */
    public CallbackTask(Object target, int value, Parcelable argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.argument = argument;
    }

    public CallbackTask(Object argument, Object target, int value, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        this.value = value;
    }

    /**
     * Always kind 1, the bottom-sheet state change.
     */
    public CallbackTask(BottomSheetBehavior behavior, View view, int state) {
        this.kind = 1;
        this.target = behavior;
        this.argument = view;
        this.value = state;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;
        int value = this.value;
        switch (this.kind) {
            case 0:
                // the service's NotificationManager (its own field for it is package-private)
                ((SystemForegroundService) target).getSystemService(android.app.NotificationManager.class).notify(value, (Notification) argument);
                break;
            case 1:
                // the behavior settles its view (argument) to the state; settleToState is private
                ((BottomSheetBehavior) target).setState(value);
                break;
            case 2:
                Typeface typeface = (Typeface) target;
                ((TextView) argument).setTypeface(typeface, value);
                break;
            case 3:
                ((TabCallbackBinder) target).callback.onNavigationEvent(value, (Bundle) argument);
                break;
            // Any kind other than 0 to 3 lands here, and the roles are swapped: argument is the
            // dispatcher and target is the Intent.
            default:
                ((IntentDispatcher) argument).dispatch(value, (Intent) target);
                break;
        }
    }
}
