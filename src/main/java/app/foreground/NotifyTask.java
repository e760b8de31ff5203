/*
 * Runs one small call later, chosen by a kind code. It may cancel a foreground-service
 * notification, report a state or index to a listener or sink, or smooth-scroll a calendar or
 * RecyclerView to a position. It may also tell a batch of load callbacks whether loading
 * succeeded. The single int field is the argument in every branch: a notification id, a state, a
 * position or a load state. Casts are unchecked, so each kind needs a receiver of the type its
 * branch expects.
 */
package app.foreground;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.datepicker.MaterialCalendar;

import events.ValueSink;
import indexing.IndexReceiver;
import listeners.ListenerHolder;
import loading.LoadCallback;
import state.StateListener;
import util.LayoutUtils;
import app.bridge.SinkHolder;

import java.util.ArrayList;
import java.util.List;

public final class NotifyTask implements Runnable {
    public final int index;
    public final Object receiver;
    public final int kind;

    public NotifyTask(Object receiver, int index, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.index = index;
    }

    /**
     * Kind 6 is handled by the default branch, which scrolls the given RecyclerView.
     */
    public NotifyTask(int index, RecyclerView recyclerView) {
        this.kind = 6;
        this.index = index;
        this.receiver = recyclerView;
    }

    public NotifyTask(List list, int loadState, Throwable error) {
        this.kind = 5;
        LayoutUtils.checkNotNull(list, "initCallbacks cannot be null");
        // The callbacks are copied, so later changes to the caller's list do not change who is
        // notified.
        this.receiver = new ArrayList(list);
        this.index = loadState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // the service's NotificationManager (its own field for it is package-private)
                ((SystemForegroundService) this.receiver).getSystemService(android.app.NotificationManager.class).cancel(this.index);
                break;
            case 1: {
                // The holder's listener may be unset; a null listener makes this kind do nothing.
                StateListener listener = (StateListener) ((ListenerHolder) this.receiver).listener;
                if (listener != null) {
                    listener.onStateChanged(this.index);
                }
                break;
            }
            case 2:
                ((IndexReceiver) this.receiver).receive(this.index);
                break;
            case 3:
                ((ValueSink) ((SinkHolder) this.receiver).sink).push(this.index);
                break;
            case 4:
                // the calendar's month list, a field MaterialCalendar keeps private
                ((RecyclerView) ((MaterialCalendar) this.receiver).requireView()
                        .findViewById(com.google.android.material.R.id.mtrl_calendar_months)).smoothScrollToPosition(this.index);
                break;
            case 5: {
                ArrayList callbacks = (ArrayList) this.receiver;
                int size = callbacks.size();
                int state = this.index;
                // Only load state 1 counts as success; any other value, say 0 or 2, sends
                // onLoadFailed to every callback in list order.
                if (state != 1) {
                    for (int i = 0; i < size; i++) {
                        ((LoadCallback) callbacks.get(i)).onLoadFailed();
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        ((LoadCallback) callbacks.get(i)).onLoaded();
                    }
                }
                break;
            }
            default:
                ((RecyclerView) this.receiver).smoothScrollToPosition(this.index);
                break;
        }
    }
}
